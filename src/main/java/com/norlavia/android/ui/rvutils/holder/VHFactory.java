/*
 * Creates ViewHolders for a parent; EntryAdapter treats each distinct factory as its own view
 * type.
 */
package com.norlavia.android.ui.rvutils.holder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Интерфейс для фабрики ViewHolder'ов.
 */
public interface VHFactory<VH extends RecyclerView.ViewHolder> {

  VH createViewHolder(ViewGroup parent);

}
