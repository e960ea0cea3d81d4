package com.norlavia.android.rvutils.holder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds data into View Holder
 *
 * @param <VH> View Holder type
 * @param <T> data type
 */
public interface VHBinder<VH extends RecyclerView.ViewHolder, T> {

    /**
     * Bind view holder
     *
     * @param holder View Holder to bind
     * @param position position in adapter
     * @param data data to bind
     */
    void bind(VH holder, int position, T data);

}
