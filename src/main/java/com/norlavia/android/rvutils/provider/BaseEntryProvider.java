/*
 * Keeps the adapter given through setAdapter and passes each notify call to it. setAdapter must
 * come first, because every notify method uses the stored adapter directly.
 */
package com.norlavia.android.rvutils.provider;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base {@link com.norlavia.android.rvutils.provider.EntryProvider} implementation
 * which provides adapter notify methods.
 */
public abstract class BaseEntryProvider implements EntryProvider {

	/**
	 * Each provider instance holds its own reference, so a wrapper and the provider it wraps each
	 * need setAdapter to notify.
	 */
	private RecyclerView.Adapter adapter;

	@Override
	public void setAdapter(RecyclerView.Adapter adapter) {
		this.adapter = adapter;
	}

	public void notifyDataChanged() {
		adapter.notifyDataSetChanged();
	}


	public void notifyItemChanged(int position) {
		adapter.notifyItemChanged(position);
	}


	public void notifyItemRemoved(int position) {
		adapter.notifyItemRemoved(position);
	}


	public void notifyItemInserted(int position) {
		adapter.notifyItemInserted(position);
	}


	public void notifyItemRangeChanged(int positionStart, int itemCount) {
		adapter.notifyItemRangeChanged(positionStart, itemCount);
	}
}
