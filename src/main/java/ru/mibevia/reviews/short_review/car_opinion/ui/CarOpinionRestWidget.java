/*
 * Wires a save button, a scroll view and two touch targets to callbacks that a controller supplies
 * later through setters. The constructor attaches the click and touch handlers straight away, so
 * listeners can be set at any time afterwards. Until they are set, clicks and touches are consumed
 * with no effect. A touch on either the content layout or the input view raises the same single
 * outside-touch event, and scrollToTop waits for the next layout pass before scrolling.
 */
package ru.mibevia.reviews.short_review.car_opinion.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.norlavia.android.commons.util.AndroidUtils;

public class CarOpinionRestWidget {

    @Nullable
    private SaveShortReviewListener saveListener;
    @Nullable
    private OutsideFromEditTextTouchListener touchOutsideListener;
    private final View focusView;
    private final LinearLayout contentLayout;
    private final View inputView;
    private final Button saveButton;
    private final ScrollView scrollView;

    public CarOpinionRestWidget(Button saveButton, View focusView,
                                LinearLayout contentLayout,
                                ScrollView scrollView,
                                View inputView) {
        this.focusView = focusView;
        this.contentLayout = contentLayout;
        this.inputView = inputView;
        this.saveButton = saveButton;
        this.scrollView = scrollView;

        saveButton.setOnClickListener(this::onSaveClick);
        setUpTouchHandling();
    }

    /**
     * The null check lets a click arrive before setSaveListener is called, or after it is cleared
     * with null, without failing.
     */
    private void onSaveClick(View v) {
        if (saveListener != null) {
            saveListener.onSaveClick();
        }
    }

    /**
     * The scroll waits for the next global layout so it runs after the content is measured. The
     * listener removes itself the first time it fires, so each call scrolls once.
     */
    public void scrollToTop() {
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        scrollView.scrollTo(0, 0);
                        AndroidUtils.removeOnGlobalLayoutListener(scrollView.getViewTreeObserver(), this);
                    }
                });
    }

    public void setSaveButtonText(@StringRes int resId) {
        saveButton.setText(resId);
    }

    public void setSaveListener(@Nullable SaveShortReviewListener saveListener) {
        this.saveListener = saveListener;
    }

    public void setOutsideTouchListener(@Nullable OutsideFromEditTextTouchListener touchOutsideListener) {
        this.touchOutsideListener = touchOutsideListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setUpTouchHandling() {
        // Focus moves to focusView first, and only then is inputView made focusable in touch mode.
        focusView.requestFocus();
        contentLayout.setOnTouchListener(this::onContentTouch);
        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
        inputView.setOnTouchListener(this::onInputTouch);
    }

    /**
     * Returning true consumes every event, including moves and ups, so each one fires
     * onTouchOutside again and the layout's own touch handling never runs.
     */
    private boolean onContentTouch(View view, MotionEvent motionEvent) {
        if (touchOutsideListener != null) {
            touchOutsideListener.onTouchOutside();
        }
        return true;
    }

    /**
     * Behaves exactly like onContentTouch, so a touch on the input view is also reported as
     * outside and consumed. The input view's default touch handling therefore does not run.
     */
    private boolean onInputTouch(View view, MotionEvent motionEvent) {
        if (touchOutsideListener != null) {
            touchOutsideListener.onTouchOutside();
        }
        return true;
    }

}
