/*
 * Binds the required name field of a short review draft, with a hint line shown below it. The
 * draft's comment text is loaded into the box, and each edit goes to a UsernameTextChangeListener.
 * Losing focus notifies a FocusEventListener, and Done hides the keyboard and clears focus, which
 * triggers the same notification. Unlike the complectation field, losing focus here neither trims
 * nor writes anything back to the draft.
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
import com.norlavia.android.commons.util.Px;
import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.utils.edittext.RestrictInputFilter;
import ru.mibevia.reviews.core.utils.edittext.RestrictInputFilterCallback;
import ru.mibevia.reviews.databinding.EditItemBinding;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.UsernameTextChangeListener;
import ru.mibevia.reviews.short_review.core.model.ShortReviewDraft;

public class UserInfoSectionBinder extends BindingBinder<EditItemBinding, ShortReviewDraft> {

    public interface FocusEventListener {
        void onFocusLost();
    }

    private UsernameTextChangeListener usernameListener;
    private FocusEventListener focusEventListener;
    /**
     * A single filter is shared by every bound field, so the callback given to
     * setInputFilterCallback applies to each of them.
     */
    private final RestrictInputFilter inputFilter = new RestrictInputFilter(50);

    @Override public void bindView(EditItemBinding viewBinding, int position, ShortReviewDraft model) {
        Context context = viewBinding.getRoot().getContext();

        // Sets 16 dp of top and bottom padding on every bind, converted to pixels for the current
        // display.
        viewBinding.getRoot().setPadding(0, Px.dpToPx(16.0F), 0, Px.dpToPx(16.0F));
        // Detached while the draft text is loaded and reattached after, so the value set from the
        // model is not passed to notifyTextChanged.
        viewBinding.edit.setTextChangedListener(null);
        viewBinding.edit.getEditText().setFilters(new InputFilter[]{inputFilter});
        viewBinding.edit.getEditText().setOnFocusChangeListener((view, hasFocus) -> handleFocusChange(view, hasFocus));
        viewBinding.edit.getEditText().setOnEditorActionListener(UserInfoSectionBinder::onEditorAction);
        viewBinding.edit.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        viewBinding.edit.getEditText().setText(model.comment);
        // Clears focus after loading, so a recycled box does not stay focused after binding.
        viewBinding.edit.getEditText().clearFocus();
        viewBinding.edit.setTextChangedListener(this::notifyTextChanged);

        viewBinding.editTitle.setText(context.getResources().getString(R.string.your_name));
        viewBinding.additionalText.setText(context.getString(R.string.infobox_str_vehicle_makes_further_reviews_easier));
        viewBinding.additionalText.setVisibility(View.VISIBLE);
        viewBinding.required.setVisibility(View.VISIBLE);
    }

    private void handleFocusChange(View view, boolean hasFocus) {
        if(!hasFocus) {
            // Called without a null check, so a focus listener must be set before the field can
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
        // keyboard and clears focus.
        return true;
    }

    private void notifyTextChanged(CharSequence s) {
        if(usernameListener != null) {
            usernameListener.onUserInfoTextChange(s.toString());
        }
    }

    public void setUsernameListener(UsernameTextChangeListener usernameListener) {
        this.usernameListener = usernameListener;
    }

    public void setInputFilterCallback(RestrictInputFilterCallback callback) {
        inputFilter.setCallback(callback);
    }

    public void setFocusEventListener(FocusEventListener focusEventListener) {
        this.focusEventListener = focusEventListener;
    }
}
