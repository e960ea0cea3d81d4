package com.norlavia.android.rvutils.lazy.loading;

import com.norlavia.android.rvutils.holder.VHBinder;

/**
 * Binder used by {@link LazyEntryProvider} to display load indicator.
 */
public class LoadingVHBinder implements VHBinder<LoadingHolder, Void> {

    /**
     * Nothing to bind, since LazyEntryProvider always passes a null entry.
     */
    @Override
    public void bind(LoadingHolder holder, int position, Void entry) { }
}
