package com.norlavia.android.rvutils.provider;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.rvutils.holder.VHFactory;

/**
 * Interface which provides entries and view holder factories and binds view holders.
 */
public interface EntryProvider {

	/**
	 * Set adapter to send notify calls to.
	 *
	 * @param adapter Adapter.
	 */
	void setAdapter(RecyclerView.Adapter adapter);

	/**
	 * Get {@link VHFactory} for given position.
	 *
	 * @param position Adapter item position.
	 * @return View holder factory.
	 */
	VHFactory getFactory(int position);

	/**
	 * Called to bind entry on specific position on specific {@link RecyclerView.ViewHolder}.
	 *
	 * @param holder   ViewHolder.
	 * @param position Adapter item position.
	 */
	void bindViewHolder(RecyclerView.ViewHolder holder, int position);

	/**
	 * Get entry for given position.
	 *
	 * @param position Adapter item position.
	 * @return View entry.
	 */
	Object getEntry(int position);

	/**
	 * Get total entry count.
	 *
	 * @return Entry count.
	 */
	int getItemCount();
}
