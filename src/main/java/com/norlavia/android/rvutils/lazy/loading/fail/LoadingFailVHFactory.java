/*
 * Builds failure-row holders with a fixed orientation and a retry listener, passing that same
 * listener to every holder it creates.
 */
package com.norlavia.android.rvutils.lazy.loading.fail;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.rvutils.holder.VHFactory;

public class LoadingFailVHFactory implements VHFactory {

    private final boolean vertical;
    private View.OnClickListener retryListener;

    /**
     * Vertical rows with no retry listener, so the retry button does nothing when tapped.
     */
    public LoadingFailVHFactory() {
        this(null);
    }

    public LoadingFailVHFactory(View.OnClickListener retryListener) {
        this(true, retryListener);
    }

    public LoadingFailVHFactory(boolean vertical, View.OnClickListener retryListener) {
        this.vertical = vertical;
        this.retryListener = retryListener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Goes through createHolder, which exposes the concrete LoadingFailHolder type.
        return createHolder(parent);
    }

    public LoadingFailHolder createHolder(ViewGroup parent) {
        return new LoadingFailHolder(parent, vertical, retryListener);
    }
}
