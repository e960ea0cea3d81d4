/*
 * Default SearchButtonWidget built from a container, a button and a progress bar. The hidden flag
 * records the intended visibility, so show and hide start an animation only when the state
 * actually changes. The immediate variants set the view and the flag directly and cancel any
 * running animation. setValue only stores a value; showResult turns it into button text through
 * the formatter and hides the progress bar, and showEmpty blanks the text and shows the progress
 * bar instead.
 */
package com.norlavia.android.dictionary.bulls.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class SearchButtonDefaultWidget<T extends Serializable> implements SearchButtonWidget<T> {

    @NonNull private final FrameLayout container;
    @NonNull private final Button button;
    @NonNull private final ProgressBar progressBar;
    @NonNull private final SearchButtonResultFormatter<T> resultFormatter;
    private boolean hidden;
    @Nullable private T value;

    public SearchButtonDefaultWidget(@NonNull FrameLayout container,
                                     @NonNull Button button,
                                     @NonNull ProgressBar progressBar,
                                     @NonNull SearchButtonResultFormatter<T> resultFormatter,
                                     @Nullable SearchButtonClickListener listener) {
        this.container = container;
        this.button = button;
        this.progressBar = progressBar;
        this.resultFormatter = resultFormatter;
        // The listener is captured here; a null listener makes clicks do nothing.
        button.setOnClickListener(v -> onButtonClicked(listener, v));
        // The initial state counts as hidden when the container is GONE or the button is
        // INVISIBLE, so the first show() animates in.
        this.hidden = container.getVisibility() == View.GONE
                || button.getVisibility() == View.INVISIBLE;
        // SRC_ATOP keeps the spinner's shape and paints it white.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    private static void onButtonClicked(@Nullable SearchButtonClickListener listener, View v) {
        if (listener != null)
            listener.onClicked();
    }

    @Override
    public void show() {
        if (hidden) {
            hidden = false;
            animateIn(container);
        }
    }

    @Override
    public void showImmediately() {
        hidden = false;
        // Cancelling comes before setting visibility because ending a running animation can fire
        // its end listener, which would otherwise overwrite the visibility set here; translation
        // is reset because animateOut leaves the view shifted down by its height.
        container.animate().cancel();
        container.setTranslationY(0f);
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        if (!hidden) {
            hidden = true;
            animateOut(container);
        }
    }

    @Override
    public void hideImmediately() {
        hidden = true;
        container.animate().cancel();
        // Translation is left as is; animateIn sets its own start offset before sliding back.
        container.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setValue(T value) {
        this.value = value;
    }

    @Override
    public void showResult() {
        // value may be null after an interactor error, and the formatter is called with it as is.
        String buttonText = this.resultFormatter.composeStringFromResult(value);
        button.setText(buttonText);
        hideProgress();
    }

    @Override
    public void showEmpty() {
        button.setText("");
        showProgress();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void animateIn(View view) {
        // Cancel any animation still running on the view before starting a new one.
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        // Example: a 120 px tall container starts 120 px below its resting place and slides up to
        // offset 0 over 500 ms.
        view.setTranslationY(view.getHeight());
        view.animate()
            .translationY(0f)
            .setDuration(500)
            .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    view.setVisibility(View.VISIBLE);
                }
            });
    }

    private void animateOut(View view) {
        // Cancel any animation still running on the view before starting a new one.
        view.animate().cancel();
        // translationYBy moves relative to the current offset, for example from 0 down to the
        // view's height, in half the slide-in time; the view becomes INVISIBLE only once the
        // animation ends.
        view.animate()
            .translationYBy(view.getHeight())
            .setDuration(250)
            .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    view.setVisibility(View.INVISIBLE);
                }
            });
    }
}
