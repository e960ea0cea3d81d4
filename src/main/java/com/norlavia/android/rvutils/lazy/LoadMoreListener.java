package com.norlavia.android.rvutils.lazy;

/**
 * Used by {@link LazyEntryProvider} and {@link LazyLoadController} as callback for load more action.
 */
public interface LoadMoreListener {

    /**
     * Runs once per scroll-triggered load, after the controller has already marked itself loading.
     */
    void loadMore();
}
