/*
 * Abstracts the views a web page presenter needs: the WebView, a container to attach, and
 * progress, content and error states with a retry hook. DefaultWidget stacks the WebView under a
 * LoadingView in a FrameLayout. When a refreshLayout is present, it allows pull-to-refresh only
 * after an overscroll past the top and turns it off again when the finger lifts.
 */
package com.norlavia.android.archy.widget.webview;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norlavia.android.archy.widget.loading.LoadingView;

@Deprecated
public interface HookWebViewWidget {
    WebView getWebView();

    ViewGroup getContainer();

    void showProgress(int newProgress);

    void showContent();

    void showError(String description);

    void setRetryListener(View.OnClickListener retryListener);

    class DefaultWidget implements HookWebViewWidget {


        private SwipeRefreshLayout refreshLayout;
        private FrameLayout container;
        private WebView webView;
        private LoadingView loadingView;

        public DefaultWidget(Activity activity) {
            container = new FrameLayout(activity);
            webView = new WebView(activity) {
                // Holds the vertical delta of the latest overScrollBy call, which onOverScrolled
                // reads to tell the scroll direction.
                private int overScrollY;

                @Override
                protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
                    overScrollY = deltaY;
                    return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
                }

                @Override
                protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
                    // Example: dragging down at the top of the page gives a negative deltaY with
                    // clampedY true, so refresh is enabled. Clamping at the bottom has a positive
                    // delta and is ignored.
                    if (clampedY && refreshLayout != null && overScrollY < 0) {
                        refreshLayout.setEnabled(true);
                    }
                    super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
                }

                @Override
                public boolean onTouchEvent(MotionEvent event) {
                    // Each finger lift disables refresh, so only a new overscroll at the top can
                    // enable it again.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && refreshLayout != null) {
                        refreshLayout.setEnabled(false);
                    }
                    return super.onTouchEvent(event);
                }
            };
            loadingView = new LoadingView(activity);
            container.addView(webView);
            // Added after the WebView, so the LoadingView is drawn above it.
            container.addView(loadingView);
        }

        @Override
        public ViewGroup getContainer() {
            // Callers attach whichever view is outermost: the refresh layout if one is set,
            // otherwise the FrameLayout.
            if (refreshLayout != null) {
                return refreshLayout;
            } else {
                return container;
            }
        }

        @Override
        public WebView getWebView() {
            return webView;
        }

        @Override
        public void showProgress(int newProgress) {
            // The percentage is ignored; every update just shows the loading view.
            loadingView.showLoading();
        }

        @Override
        public void showContent() {
            loadingView.hide();
            hideRefreshing();
        }

        @Override
        public void showError(String description) {
            // A null description shows no error and falls back to loadingView.showContent().
            if (description != null) {
                loadingView.showErrorMessage(description);
            } else {
                loadingView.showContent();
            }
        }

        @Override
        public void setRetryListener(View.OnClickListener retryListener) {
            loadingView.setOnRetryListener(retryListener);
        }

        public void hideRefreshing() {
            // Stops the spinner only when a refresh layout exists and is currently refreshing.
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }
}
