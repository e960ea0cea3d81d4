package com.norlavia.android.archy.widget.form;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

public class ActionEditText extends AppCompatEditText {

    /**
     * Read only when the keyboard connection is created, so a change applies from the next input
     * connection.
     */
    private boolean enterActionEnabled;

    public ActionEditText(Context context) {
        super(context);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);

        if (!enterActionEnabled) {
            // With enterActionEnabled false, IME_FLAG_NO_ENTER_ACTION is cleared; with it true the
            // options stay as the superclass set them.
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

    public void setEnterActionEnabled(boolean enterActionEnabled) {
        this.enterActionEnabled = enterActionEnabled;
    }

}
