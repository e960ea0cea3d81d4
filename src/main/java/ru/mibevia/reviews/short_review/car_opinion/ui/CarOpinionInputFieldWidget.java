/*
 * Wraps one paste-aware text field together with its length counter and an animated error row.
 * Input passes through a single filter built with a limit of 1200, and the counter shows the
 * current length. The error row slides and fades in or out. Text watchers and the paste listener
 * go straight to the field, while the touch listener is called from this widget's own touch
 * handler.
 */
package ru.mibevia.reviews.short_review.car_opinion.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norlavia.android.commons.util.AndroidUtils;

import ru.mibevia.reviews.core.utils.edittext.CopyPasteEditText;
import ru.mibevia.reviews.core.utils.edittext.PasteEventListener;
import ru.mibevia.reviews.core.utils.edittext.RestrictInputFilter;
import ru.mibevia.reviews.core.utils.edittext.RestrictInputFilterCallback;
import ru.mibevia.reviews.databinding.ItemFormErrorBinding;

public class CarOpinionInputFieldWidget {

    private final CopyPasteEditText input;
    private final TextView lengthCounter;
    private final ItemFormErrorBinding errorItem;
    private final RestrictInputFilter lengthFilter;

    private InsideEditTextTouchListener touchListener;

    public CarOpinionInputFieldWidget(final CopyPasteEditText input,
                                      final TextView lengthCounter,
                                      final ItemFormErrorBinding errorItem) {
        this.input = input;
        this.lengthCounter = lengthCounter;
        this.errorItem = errorItem;
        this.lengthFilter = new RestrictInputFilter(1200);

        setupFilters();
        setupTouchListener();
    }

    /**
     * Returns early when the row is already visible, so repeated calls don't restart the slide-in.
     */
    public void showError() {
        if (this.errorItem.getRoot().getVisibility() == View.VISIBLE) return;

        this.errorItem.text.setText(2131821211);
        animateShow(this.errorItem.getRoot());
    }

    public void hideError() {
        if (errorItem.getRoot().getVisibility() == View.GONE) return;

        animateHide(this.errorItem.getRoot());
    }

    public void clearFocus() {
        input.clearFocus();
        AndroidUtils.hideKeyboard(input);
    }

    public boolean hasFocus() {
        return input.hasFocus();
    }

    public void showLength(int length) {
        lengthCounter.setText(input.getContext().getString(2131821210, length));
    }

    public View getLengthCounter() {
        return lengthCounter;
    }

    public void setFilterCallback(RestrictInputFilterCallback callback) {
        lengthFilter.setCallback(callback);
    }

    public void addTextWatcher(TextWatcher watcher) {
        input.addTextChangedListener(watcher);
    }

    public void setPasteListener(PasteEventListener listener) {
        input.setPasteEventListener(listener);
    }

    public void setTouchListener(InsideEditTextTouchListener listener) {
        this.touchListener = listener;
    }

    /**
     * Trimmed, so leading and trailing spaces are neither saved nor counted as text; setText
     * writes its argument untrimmed.
     */
    public String getText() {
        return input.getEditableText().toString().trim();
    }

    public void setText(String text) {
        input.setText(text);
    }

    /**
     * Starts fully transparent and one row height above its place, then slides down and fades in
     * over 250 ms. Before the row has been laid out getHeight() is 0, so only the fade shows.
     */
    private void animateShow(final View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.setTranslationY(-view.getHeight());
        view.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(250)
                .setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        view.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Slides up by its own height and fades out over 200 ms. Only at the end is the row set to
     * GONE, so it stays VISIBLE while the animation runs.
     */
    private void animateHide(final View view) {
        view.animate()
                .translationYBy(-view.getHeight())
                .alpha(0f)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        view.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * setFilters replaces any filters the field had, leaving the length filter as the only one;
     * the counter then shows the initial text length.
     */
    private void setupFilters() {
        input.setFilters(new InputFilter[]{lengthFilter});
        showLength(input.getEditableText().length());
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchListener() {
        input.setOnTouchListener((v, event) -> handleTouch(v, event));
    }

    /**
     * Returns false so the field still handles the touch itself, for focus and cursor placement.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch();
        }
        return false;
    }
}
