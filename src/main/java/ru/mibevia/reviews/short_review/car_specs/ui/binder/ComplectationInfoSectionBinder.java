/*
 * Binds the optional complectation text field of a short review draft. It loads the draft's title
 * into the edit box and reports each edit to a ComplectationTextChangeListener. When the field
 * loses focus, it trims the title, writes it back into both the draft and the box, and then
 * notifies a FocusEventListener. Pressing Done hides the keyboard and clears focus, which runs the
 * same focus-loss path. The listeners and the filter callback are set once through setters and
 * shared by every row this binder binds.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.binder;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norlavia.android.commons.util.AndroidUtils;
import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.utils.edittext.RestrictInputFilter;
import ru.mibevia.reviews.core.utils.edittext.RestrictInputFilterCallback;
import ru.mibevia.reviews.databinding.EditItemBinding;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.ComplectationTextChangeListener;
import ru.mibevia.reviews.short_review.core.model.ShortReviewDraft;

public class ComplectationInfoSectionBinder extends BindingBinder<EditItemBinding, ShortReviewDraft> {

    /**
     * Callback fired each time the field loses focus, after the draft's title has been trimmed and
     * written back.
     */
    public interface FocusEventListener {
        void onFocusLost();
    }

    /**
     * A single filter instance is installed on every bound field, so a callback given to
     * setInputFilterCallback reaches all of them.
     */
    private final RestrictInputFilter inputFilter = new RestrictInputFilter(50);
    private ComplectationTextChangeListener textChangeListener;
    private FocusEventListener focusEventListener;

    @Override
    public void bindView(EditItemBinding viewBinding, int position, ShortReviewDraft model) {
        Context context = viewBinding.getRoot().getContext();

        // The change listener is detached while the draft's title is loaded and reattached at the
        // end, so text set from the model during binding is not passed to notifyTextChanged.
        viewBinding.edit.setTextChangedListener(null);

        viewBinding.edit.getEditText().setFilters(new InputFilter[]{inputFilter});

        viewBinding.edit.getEditText().setOnFocusChangeListener((v, hasFocus) -> handleFocusChange(model, viewBinding, v, hasFocus));
        viewBinding.edit.getEditText().setOnEditorActionListener(ComplectationInfoSectionBinder::onEditorAction);

        viewBinding.editTitle.setText(context.getResources().getString(R.string.review_form_complectation));
        viewBinding.edit.getEditText().setText(model.title);
        viewBinding.required.setVisibility(View.GONE);
        viewBinding.edit.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        viewBinding.edit.setTextChangedListener(this::notifyTextChanged);
    }

    private void handleFocusChange(ShortReviewDraft model, EditItemBinding viewBinding, View v, boolean hasFocus) {
        if(!hasFocus) {
            // Trims surrounding whitespace, so "  Comfort " becomes "Comfort", and a null title
            // stays null. The box is then rewritten while the change listener is still attached.
            model.title = model.title == null ? null : model.title.trim();
            viewBinding.edit.getEditText().setText(model.title);
            // Called without a null check, so a focus listener has to be set before the field can
            // first lose focus.
            focusEventListener.onFocusLost();
        }
    }

    private static boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AndroidUtils.hideKeyboard(v);
            v.clearFocus();
        }
        // Returns true for every action, so the editor consumes them all; only Done hides the
        // keyboard and drops focus.
        return true;
    }

    private void notifyTextChanged(CharSequence s) {
        if (textChangeListener != null) {
            textChangeListener.onComplectationInfoTextChange(s.toString());
        }
    }

    public void setTextChangeListener(ComplectationTextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public void setInputFilterCallback(RestrictInputFilterCallback callback) {
        inputFilter.setCallback(callback);
    }

    public void setFocusEventListener(FocusEventListener focusEventListener) {
        this.focusEventListener = focusEventListener;
    }
}
