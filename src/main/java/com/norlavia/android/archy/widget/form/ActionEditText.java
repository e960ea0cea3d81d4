package com.norlavia.android.archy.widget.form;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

public class ActionEditText extends AppCompatEditText {

    /**
     * False (the default) clears IME_FLAG_NO_ENTER_ACTION, so the keyboard shows the enter action;
     * true leaves the flag as the superclass set it. Read only when the keyboard connection is
     * created, so a change applies from the next input connection.
     */
    private boolean noEnterActionAllowed;

    public ActionEditText(Context context) {
        super(context);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);

        if (!noEnterActionAllowed) {
            // With noEnterActionAllowed false, IME_FLAG_NO_ENTER_ACTION is cleared; with it true
            // the options stay as the superclass set them.
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }

        return connection;
    }

    /**
     * Toggles the enabled state to refresh the view's appearance.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (isEnabled()) {
            setEnabled(false);
            setEnabled(true);
        }
    }

    public void setNoEnterActionAllowed(boolean noEnterActionAllowed) {
        this.noEnterActionAllowed = noEnterActionAllowed;
    }

}
