/*
 * List-backed provider that stores three things for each position, in parallel lists: the item,
 * the factory that creates its holder, and the binder that fills it. EntryAdapter reads the
 * factories for view types and calls bindViewHolder. Adding or clearing entries does not notify
 * the adapter, so callers follow changes with notifyDataChanged.
 */
package com.norlavia.android.ui.rvutils.provider;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.ui.rvutils.holder.VHBinder;
import com.norlavia.android.ui.rvutils.holder.VHFactory;
import com.norlavia.android.ui.rvutils.renderer.EntryRenderer;

import java.util.ArrayList;
import java.util.List;

public class EntryListProvider extends BaseEntryProvider {

  /**
   * These three lists are always added to and cleared together, so index i in each refers to the
   * same entry.
   */
  private final List<Object> items = new ArrayList<>();
  private final ArrayList<VHFactory> factories = new ArrayList<>();
  private final ArrayList<VHBinder> binders = new ArrayList<>();

  @Override
  public VHFactory getFactory(int position) {
    return factories.get(position);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Object item = items.get(position);
    VHBinder binder = binders.get(position);
    // A null binder leaves the holder as the factory created it.
    if (binder != null) {
      binder.bind(holder, position, item);
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public Object getItem(int position) {
    return items.get(position);
  }

  /**
   * The same factory and binder are stored once per item. Example: a list of 3 items adds 3
   * entries that share one view type.
   */
  public <VH extends RecyclerView.ViewHolder, T> void addItems(List<T> items, VHFactory<? extends VH> factory, VHBinder<VH, T> binder) {
    //noinspection ForLoopReplaceableByForEach
    for (int i = 0, n = items.size(); i < n; i++) {
      final T item = items.get(i);
      this.items.add(item);
      factories.add(factory);
      binders.add(binder);
    }
  }

  public <VH extends RecyclerView.ViewHolder, T> void addItems(List<T> items, EntryRenderer<VH, T> renderer) {
    // A renderer is both factory and binder, so it fills both slots.
    addItems(items, renderer, renderer);
  }

  public <VH extends RecyclerView.ViewHolder, T> void addItem(T item, VHFactory<? extends VH> factory, VHBinder<VH, T> binder) {
    this.items.add(item);
    factories.add(factory);
    binders.add(binder);
  }

  public <VH extends RecyclerView.ViewHolder, T> void addItem(T item, EntryRenderer<VH, T> renderer) {
    addItem(item, renderer, renderer);
  }

  public void clear() {
    this.items.clear();
    factories.clear();
    binders.clear();
  }
}
