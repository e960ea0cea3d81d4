/*
 * Builds its progress bar, message and retry button in code, stacked vertically and centered, and
 * switches between hidden, loading and message states by setting visibilities. The retry button
 * forwards each click to whichever listener is set at that moment, so the listener can change
 * without rewiring the button. Several public methods are aliases that delegate to showLoading,
 * showErrorMessage or hide.
 */
package com.norlavia.android.archy.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norlavia.android.archy.dromui.R;

/**
 * Covers a content area with a progress bar, or with a message and a retry button. Hidden, it
 * leaves the content visible.
 */
public class LoadingView extends LinearLayout implements LoadingWidget {

    private final ProgressBar progressBar;
    private final TextView messageView;
    private final Button retryButton;
    /**
     * Read on every retry click and by showErrorMessage; null keeps the retry button hidden when a
     * message is shown.
     */
    private View.OnClickListener retryListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Clickable, so touches on the covering view are consumed here instead of reaching the
        // content behind it.
        setClickable(true);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        retryButton = new Button(context);
        retryButton.setText(R.string.archy_retry);
        // Reads retryListener when clicked rather than capturing it, so later setOnRetryListener
        // calls take effect.
        retryButton.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onClick(v);
            }
        });
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(retryButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts hidden, so the content stays visible until a show method is called.
        hide();
    }

    public void setOnRetryListener(View.OnClickListener listener) {
        retryListener = listener;
        // Changes the button only while the message view is visible; otherwise the next
        // showErrorMessage applies the listener state.
        if (messageView.getVisibility() == VISIBLE) {
            retryButton.setVisibility(listener == null ? GONE : VISIBLE);
        }
    }

    @Override
    public void setRetryClickListener(RetryListener retryClickListener) {
        // Adapts RetryListener to a click listener; a null argument clears the listener.
        setOnRetryListener(retryClickListener == null ? null : v -> retryClickListener.onRetry());
    }

    @Override
    public void showLoading() {
        // The root and progress bar become visible and the message and button are removed, so an
        // earlier error does not remain on screen.
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        messageView.setVisibility(GONE);
        retryButton.setVisibility(GONE);
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hide();
    }

    @Override
    public void showError(int resId) {
        // Turns the resource id into text with the view's own context.
        showErrorMessage(getContext().getString(resId));
    }

    public void showError() {
        showError(R.string.archy_loading_error);
    }

    public void showErrorMessage(String message) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        messageView.setVisibility(VISIBLE);
        messageView.setText(message);
        // The retry button appears only when a listener is set.
        retryButton.setVisibility(retryListener == null ? GONE : VISIBLE);
    }

    public void showMessage(String message) {
        showErrorMessage(message);
    }

    @Override
    public void hide() {
        // Only the root's visibility changes; children keep their last state, and every show
        // method sets all of them again.
        setVisibility(GONE);
    }

    @Override
    public void showContent() {
        hide();
    }
}
