/*
 * Stores entries in three parallel lists (entry, factory, binder) so that one index addresses all
 * three. Every add, insert, remove and clear changes the three lists together, keeping their sizes
 * equal; getItemCount reads only the entries list. No method here notifies the adapter, so callers
 * pair changes with the notify methods from BaseEntryProvider.
 */
package com.norlavia.android.rvutils.provider;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.rvutils.holder.VHBinder;
import com.norlavia.android.rvutils.holder.VHFactory;
import com.norlavia.android.rvutils.renderer.EntryRenderer;

import java.util.ArrayList;
import java.util.List;

public class EntryListProvider extends BaseEntryProvider implements EntryList {

	/**
	 * Invariant: entries, factories and binders always have the same size and line up by index.
	 */
	private final List<Object> entries = new ArrayList<>();
	private final ArrayList<VHFactory> factories = new ArrayList<>();
	private final ArrayList<VHBinder> binders = new ArrayList<>();

	//##### method impl = EntryProvider
	@Override
	public VHFactory getFactory(int position) {
		return factories.get(position);
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Object entry = entries.get(position);
		@SuppressWarnings("unchecked")
		VHBinder<RecyclerView.ViewHolder, Object> binder = binders.get(position);
		// A null binder leaves the holder exactly as its factory created it.
		if (binder != null) {
			binder.bind(holder, position, entry);
		}
	}

	@Override
	public int getItemCount() {
		return entries.size();
	}

	@Override
	public Object getEntry(int position) {
		return entries.get(position);
	}
	//##### method impl END = EntryProvider

	public <VH extends RecyclerView.ViewHolder, T> void addEntries(List<T> entries, VHFactory<? extends VH>factory, VHBinder<VH, T> binder) {
		// Each entry gets the same factory and binder instance; an empty list adds nothing.
		int count = entries.size();
		for (int i = 0; i < count; i++) {
			T entry = entries.get(i);
			this.entries.add(entry);
			this.factories.add(factory);
			this.binders.add(binder);
		}
	}

	public <VH extends RecyclerView.ViewHolder, T> void addEntries(List<T> entries, EntryRenderer<VH, T> renderer) {
		// The renderer is passed as both factory and binder, so one object both creates and fills
		// the holder.
		addEntries(entries, renderer, renderer);
	}

	//##### method impl = EntryList
	@Override
	public <VH extends RecyclerView.ViewHolder, T> void addEntry(T entry, VHFactory<? extends VH>factory, VHBinder<VH, T> binder) {
		entries.add(entry);
		factories.add(factory);
		binders.add(binder);
	}

	@Override
	public <VH extends RecyclerView.ViewHolder, T> void addEntry(final T entry, final EntryRenderer<VH, T> renderer) {
		addEntry(entry, renderer, renderer);
	}

	public <VH extends RecyclerView.ViewHolder, T> void insertEntry(int position, T entry, VHFactory<? extends VH>factory, VHBinder<VH, T> binder) {
		// Valid positions run from 0 to the current size: with 3 entries, position 3 appends at
		// the end.
		entries.add(position, entry);
		factories.add(position, factory);
		binders.add(position, binder);
	}

	@Override
	public void clear() {
		this.entries.clear();
		this.factories.clear();
		this.binders.clear();
	}

	public void removeEntry(int position) {
		entries.remove(position);
		factories.remove(position);
		binders.remove(position);
	}

	@SuppressWarnings("unchecked")
	public void removeRange(int fromPosition, int itemCount) {
		// Example: fromPosition 2 and itemCount 3 remove indices 2, 3 and 4; clearing the subList
		// view removes them in place and shifts later entries down.
		entries.subList(fromPosition, fromPosition + itemCount).clear();
		factories.subList(fromPosition, fromPosition + itemCount).clear();
		binders.subList(fromPosition, fromPosition + itemCount).clear();
	}

	/**
	 * Compares with equals and allows null; returns the first match, or -1 if none.
	 */
	public int indexOfEntry(Object entry) {
		final int count = entries.size();
		for (int i = 0; i < count; i++) {
			final Object e = entries.get(i);
			if (e == null) {
				if (entry == null) return i;
			} else {
				if (e.equals(entry)) return i;
			}
		}
		return -1;
	}

	/**
	 * Binders are often shared across entries, so this returns the earliest position using an
	 * equal binder, or -1.
	 */
	public int indexOfBinder(VHBinder vhBinder) {
		final int count = binders.size();
		for (int i = 0; i < count; i++) {
			final VHBinder b = binders.get(i);
			if (b == null) {
				if (vhBinder == null) return i;
			} else {
				if (b.equals(vhBinder)) return i;
			}
		}
		return -1;
	}
}
