/*
 * Callback that fills a ViewHolder with the item at a given adapter position.
 */
package com.norlavia.android.ui.rvutils.holder;

import androidx.recyclerview.widget.RecyclerView;

public interface VHBinder<VH extends RecyclerView.ViewHolder, T> {

  void bind(VH holder, int position, T item);

}
