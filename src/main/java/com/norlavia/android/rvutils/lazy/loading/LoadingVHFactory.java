/*
 * Creates loading indicator holders in one orientation fixed at construction; the no-argument
 * constructor chooses vertical.
 */
package com.norlavia.android.rvutils.lazy.loading;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.rvutils.holder.VHFactory;

/**
 * ViewHolder factory used by {@link LazyEntryProvider} to create load indicator.
 */
public class LoadingVHFactory implements VHFactory {

    private final boolean vertical;

    public LoadingVHFactory() {
        this(true);
    }

    public LoadingVHFactory(boolean vertical) {
        this.vertical = vertical;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Goes through createHolder, which returns the concrete LoadingHolder type for callers
        // that need it directly.
        return createHolder(parent);
    }

    public LoadingHolder createHolder(ViewGroup parent) {
        return new LoadingHolder(parent, vertical);
    }
}
