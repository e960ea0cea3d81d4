/*
 * Watches a RecyclerView's scrolling and calls a LoadMoreListener once the last laid-out child is
 * within threshold positions of the adapter's end. It fires only when no load is running, the last
 * attempt has not failed and the end has not been reached. Firing sets loading itself, so later
 * scroll events do not repeat the call. The owner resets the flags through startLoading,
 * stopLoading, markFailed and setEndReached.
 */
package com.norlavia.android.rvutils.lazy;

import androidx.recyclerview.widget.RecyclerView;

public class LazyLoadController {

    protected LoadMoreListener listener;

    /**
     * Because of this flag, a load can start only from the second scroll event onwards, even if
     * the list is already near its end.
     */
    protected boolean ignoreFirstScroll = true;
    protected boolean failed;
    protected boolean loading;
    protected boolean endReached;
    private int threshold;

    /**
     * threshold counts positions back from the adapter's last item; the two-argument constructor
     * uses 10.
     */
    public LazyLoadController(RecyclerView view, LoadMoreListener listener, int threshold) {
        this.listener = listener;
        this.threshold = threshold;
        view.addOnScrollListener(new OnRecyclerScrollListener());
    }

    public LazyLoadController(RecyclerView view, LoadMoreListener listener) {
        this(view, listener, 10);
    }

    public void setListener(LoadMoreListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void startLoading() {
        loading = true;
        failed = false;
        endReached = false;
    }

    public void stopLoading() {
        loading = false;
        failed = false;
    }

    public void setEndReached(boolean endReached) {
        this.endReached = endReached;
    }

    public boolean isFailed() {
        return failed;
    }

    public void markFailed() {
        failed = true;
        loading = false;
    }

    protected class OnRecyclerScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {

            // Игнорируем первый вызов колбэка
            if (ignoreFirstScroll) {
                ignoreFirstScroll = false;
                return;
            }

            boolean lastVisible = isLastItemVisible(view);
            if (!endReached && !loading && !failed && lastVisible) {
                // Set before the callback, so scroll events that arrive during or after it see a
                // running load and do not call loadMore again until stopLoading or markFailed.
                loading = true;
                if (listener != null) listener.loadMore();
            }
        }

        private boolean isLastItemVisible(RecyclerView view) {
            RecyclerView.LayoutManager lm;
            if (view.getChildCount() == 0) {
                // A view with no children counts as reaching the end, so an empty list can trigger
                // loading.
                return true;
            } else {
                lm = view.getLayoutManager();
                // Example: with 50 items and a threshold of 10, a last child at adapter position
                // 40 or higher counts as visible, but 39 does not.
                return view.getChildAdapterPosition(lm.getChildAt(lm.getChildCount() - 1)) >= view.getAdapter().getItemCount() - threshold;
            }
        }
    }
}
