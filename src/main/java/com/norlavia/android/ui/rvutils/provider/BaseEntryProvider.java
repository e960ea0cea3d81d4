/*
 * Provider base that keeps the adapter given by setAdapter so subclasses can request a full
 * refresh.
 */
package com.norlavia.android.ui.rvutils.provider;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseEntryProvider implements EntryProvider {

  private RecyclerView.Adapter adapter;

  @Override
  public void setAdapter(RecyclerView.Adapter adapter) {
    this.adapter = adapter;
  }

  public void notifyDataChanged() {
    // Requires setAdapter first; EntryAdapter's constructor calls it.
    adapter.notifyDataSetChanged();
  }
}
