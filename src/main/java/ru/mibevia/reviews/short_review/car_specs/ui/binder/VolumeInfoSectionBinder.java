/*
 * Binds one numeric edit row to a ShortReviewDraft's engine volume, showing the stored value
 * divided by 1000 and reporting typed values back as whole numbers. Input is capped at five
 * characters and passed through CommaInputFilter, which turns commas into dots. Each text change
 * is parsed and scaled, then pushed to VolumeValueChangeListener. Losing focus calls
 * FocusEventListener. Both listeners are set through setters. The focus listener must be set
 * before the field can lose focus, because handleFocusChange calls it without a null check.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.binder;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.norlavia.android.archy.toast.Toaster;
import com.norlavia.android.commons.util.AndroidUtils;
import com.norlavia.android.rvutils.holder.BindingBinder;

import java.text.DecimalFormat;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.databinding.EditItemBinding;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.VolumeValueChangeListener;
import ru.mibevia.reviews.short_review.core.model.ShortReviewDraft;

public class VolumeInfoSectionBinder extends BindingBinder<EditItemBinding, ShortReviewDraft> {

    private FocusEventListener focusEventListener;

    private VolumeValueChangeListener volumeValueChangeListener;

    private final Toaster toaster;

    public VolumeInfoSectionBinder(Toaster toaster) {
        this.toaster = toaster;
    }

    @Override
    public void bindView(EditItemBinding binding, int viewType, ShortReviewDraft shortReviewDraft) {
        Context context = binding.getRoot().getContext();
        DecimalFormat df = new DecimalFormat("#.###");

        // The listener for the previously bound draft is detached first and the new one attached
        // only as the last step, so the prefilled setText below is not reported as a change.
        binding.edit.setTextChangedListener(null);
        binding.edit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // LengthFilter runs before CommaInputFilter, so input is cut to five characters first. For
        // example, "1.598" fits and "1.5987" loses its last digit.
        binding.edit.getEditText().setFilters(new InputFilter[]{
            new InputFilter.LengthFilter(5),
            new CommaInputFilter(binding.edit.getEditText(), toaster)
        });
        binding.edit.getEditText().setOnFocusChangeListener(this::handleFocusChange);

        binding.edit.getEditText().setMinEms(10);
        if (shortReviewDraft.createdAt != null) {
            // stored in cubic centimetres, shown in litres
            binding.edit.getEditText().setText(df.format((double) shortReviewDraft.createdAt / 1000));
        }
        // Combined with setMinEms(10), the field grows with its text but is never narrower than
        // ten ems.
        binding.edit.getEditText().getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.edit.getEditText().setOnEditorActionListener(VolumeInfoSectionBinder::onEditorAction);

        binding.editTitle.setText(context.getResources().getString(R.string.f_s_userfiles_create_carspecs_volume));
        binding.required.setVisibility(View.GONE);

        binding.edit.setTextChangedListener(s -> onVolumeTextChanged(shortReviewDraft, s));
    }

    private void handleFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            focusEventListener.onFocusLost();
        }
    }

    /**
     * Returns true for every action id, not only DONE, so all editor actions are treated as
     * consumed here.
     */
    private static boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AndroidUtils.hideKeyboard(textView);
            textView.clearFocus();
        }
        return true;
    }

    /**
     * Empty text returns without notifying, so clearing the field leaves the listener with the
     * last value it got. If parsing fails, for example on a lone ".", the draft's stored value,
     * possibly null, is sent instead.
     */
    private void onVolumeTextChanged(ShortReviewDraft draft, CharSequence s) {
        Long value = draft.createdAt;
        if (TextUtils.isEmpty(s)) {
            return;
        }
        try {
            Float valueFromText = Float.parseFloat(s.toString());
            // values below 1000 are treated as litres and converted to cubic centimetres
            if (valueFromText < 1000f) {
                valueFromText = valueFromText * 1000;
            }
            // The cast truncates the fraction, so "1598.7" gives 1598.
            value = (long) (valueFromText.floatValue());

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (volumeValueChangeListener != null) {
            volumeValueChangeListener.onVolumeInfoTextChange(value);
        }
    }

    public void setVolumeValueChangeListener(VolumeValueChangeListener volumeValueChangeListener) {
        this.volumeValueChangeListener = volumeValueChangeListener;
    }

    public void setFocusEventListener(FocusEventListener focusEventListener) {
        this.focusEventListener = focusEventListener;
    }

    /**
     * Inserts longer than one character, such as pastes, have every comma replaced by a dot and
     * are kept only if the result parses as a float. A single comma becomes a dot unless the field
     * already contains one. Returning null keeps any other input as typed.
     */
    private static class CommaInputFilter implements InputFilter {

        private final Toaster toaster;
        private final EditText editText;

        CommaInputFilter(EditText editText, Toaster toaster) {
            this.editText = editText;
            this.toaster = toaster;
        }

        @Override
        public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
            // moving the cursor to the end of the string
            editText.setSelection(editText.getText().length());

            if (hasMultipleChars(charSequence)) {
                return toValidNumber(charSequence.toString().replace(",", "."));
            }

            if (isLoneComma(charSequence)) {
                return ".";
            }

            return null;
        }

        private boolean hasMultipleChars(CharSequence charSequence) {
            return charSequence.length() > 1;
        }

        /**
         * Only parseability is checked: "1,5" becomes "1.5" and is accepted, while "1,2,3" becomes
         * "1.2.3", fails, shows a toast and returns "" so the whole insert is dropped.
         */
        private CharSequence toValidNumber(String number) {
            try {
                Float.parseFloat(number);
                return number;
            } catch (final NumberFormatException e) {
                toaster.show("Пожалуйста, введите корректное значение", Toaster.DURATION.SHORT);
                return "";
            }
        }

        private boolean isLoneComma(CharSequence charSequence) {
            // A comma typed when a dot is already present fails this check and falls through to
            // null, so it is kept unchanged.
            return charSequence.toString().equals(",") && !editText.getText().toString().contains(".");
        }
    }

    public interface FocusEventListener {
        void onFocusLost();
    }
}
