/*
 * Fills the free-text feedback row: the configured hint and the current text are set on each bind,
 * the text listener is attached if present, and with focusOnBind on, the input is focused, its
 * cursor moved to the end and the keyboard shown. FeedbackWidget sets focusOnBind through
 * setEmailEmptyState so that this field and the email field never both ask for focus.
 */
package com.norlavia.android.feedback.ui.binder;

import com.norlavia.android.archy.keyboard.AndroidKeyboardWidget;
import com.norlavia.android.archy.util.AfterTextChangedListener;
import com.norlavia.android.feedback.rvutils.ItemFeedbackField;
import com.norlavia.android.rvutils.holder.VHBinder;

/**
 * Binder for feedback text field item.
 */
public class FeedbackFieldBinder implements VHBinder<ItemFeedbackField.Holder, String> {

    private final AndroidKeyboardWidget keyboard;
    private final String hint;

    private AfterTextChangedListener textListener;
    private boolean focusOnBind;

    public FeedbackFieldBinder(String hint,
                               AndroidKeyboardWidget keyboard) {
        this.keyboard = keyboard;
        this.hint = hint;
    }

    @Override
    public void bind(ItemFeedbackField.Holder holder, int position, String feedback) {
        holder.descriptionInput.setHint(hint);
        holder.descriptionInput.setText(feedback);

        if (textListener != null) {
            holder.descriptionInput.addTextChangedListener(textListener);
        }

        if (focusOnBind) {
            holder.descriptionInput.post(() -> focusAndSelect(holder));
        }
    }

    private void focusAndSelect(ItemFeedbackField.Holder holder) {
        holder.descriptionInput.requestFocus();
        // The cursor goes after the last character, e.g. to index 5 for "hello", so typing
        // continues the existing text instead of inserting at the start.
        holder.descriptionInput.setSelection(holder.descriptionInput.length());
        keyboard.showKeyboard();
    }

    public void setTextListener(AfterTextChangedListener textListener) {
        this.textListener = textListener;
    }


    public void setFocusOnBind(boolean focusOnBind) {
        this.focusOnBind = focusOnBind;
    }
}
