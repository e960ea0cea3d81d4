/*
 * Fills the email row of the feedback form: it sets the text, makes the input focusable, attaches
 * the text listener if one is set, and when focusOnBind is on, focuses the input and shows the
 * keyboard. The focus step is posted to the input, so it runs later on the UI thread, after bind
 * has returned.
 */
package com.norlavia.android.feedback.ui.binder;

import com.norlavia.android.archy.keyboard.AndroidKeyboardWidget;
import com.norlavia.android.archy.util.AfterTextChangedListener;
import com.norlavia.android.feedback.rvutils.ItemEmailField;
import com.norlavia.android.rvutils.holder.VHBinder;

/**
 * Binder for email field item.
 */
public class EmailBinder implements VHBinder<ItemEmailField.Holder, String> {

    private final AndroidKeyboardWidget keyboard;

    private AfterTextChangedListener textListener;
    private boolean focusOnBind;

    public EmailBinder(AndroidKeyboardWidget keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void bind(ItemEmailField.Holder holder, int position, String email) {
        holder.emailInput.setText(email);
        holder.emailInput.setFocusable(true);
        holder.emailInput.setFocusableInTouchMode(true);

        // The listener is read at bind time, so setTextListener has to be called before the row is
        // bound.
        if (textListener != null) {
            holder.emailInput.addTextChangedListener(textListener);
        }

        if (focusOnBind) {
            holder.emailInput.post(() -> focusAndShowKeyboard(holder));
        }
    }

    private void focusAndShowKeyboard(ItemEmailField.Holder holder) {
        holder.emailInput.requestFocus();
        keyboard.showKeyboard();
    }

    public void setTextListener(AfterTextChangedListener textListener) {
        this.textListener = textListener;
    }

    public void setFocusOnBind(boolean focusOnBind) {
        this.focusOnBind = focusOnBind;
    }
}
