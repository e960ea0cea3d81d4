/*
 * Combines factory and binder, so one instance both creates and fills holders for one item type.
 */
package com.norlavia.android.ui.rvutils.renderer;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.ui.rvutils.holder.VHBinder;
import com.norlavia.android.ui.rvutils.holder.VHFactory;

public abstract class EntryRenderer<VH extends RecyclerView.ViewHolder, T>
    implements VHBinder<VH, T>, VHFactory<VH> {
}
