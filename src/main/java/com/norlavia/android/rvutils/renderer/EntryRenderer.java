package com.norlavia.android.rvutils.renderer;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.rvutils.holder.VHBinder;
import com.norlavia.android.rvutils.holder.VHFactory;

/**
 * Base class implementing both {@link VHBinder} and {@link VHFactory}.
 */
public abstract class EntryRenderer<VH extends RecyclerView.ViewHolder, T> implements VHBinder<VH, T>, VHFactory<VH> {

}
