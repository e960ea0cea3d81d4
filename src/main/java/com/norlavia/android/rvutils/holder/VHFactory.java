package com.norlavia.android.rvutils.holder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Create View Holder instance
 *
 * @param <VH> View Holder type
 */
public interface VHFactory<VH extends RecyclerView.ViewHolder> {

    /**
     * Create View Holder instance
     *
     * @param parent ViewGroup
     * @return View Holder
     */
    VH createViewHolder(ViewGroup parent);

}
