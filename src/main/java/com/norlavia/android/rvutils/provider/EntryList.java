package com.norlavia.android.rvutils.provider;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.rvutils.holder.VHBinder;
import com.norlavia.android.rvutils.holder.VHFactory;
import com.norlavia.android.rvutils.renderer.EntryRenderer;

/**
 * Entry list which can add new entries.
 */
public interface EntryList {

	/**
	 * Add new entry to list.
	 *
	 * @param entry   View entry.
	 * @param factory View holder factory.
	 * @param binder  View holder binder.
	 * @param <VH>    View holder type.
	 * @param <T>     Entry type.
	 */
	<VH extends RecyclerView.ViewHolder, T> void addEntry(T entry, VHFactory<? extends VH> factory, VHBinder<VH, T> binder);

	/**
	 * Add new entry to list with renderer.
	 *
	 * @param entry    View entry.
	 * @param renderer Renderer for ViewHolder factory and binder.
	 * @param <VH>     View holder type.
	 * @param <T>      Entry type.
	 */
	<VH extends RecyclerView.ViewHolder, T> void addEntry(final T entry, final EntryRenderer<VH, T> renderer);

	/**
	 * Clears entries.
	 */
	void clear();
}
