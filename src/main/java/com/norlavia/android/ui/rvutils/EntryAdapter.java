/*
 * RecyclerView adapter that holds no data: item count, binding and view types all come from an
 * EntryProvider, which the constructor links back to this adapter. View types are assigned on
 * demand. Each distinct VHFactory that a position reports gets the next integer id, and
 * onCreateViewHolder maps that id back to the factory to build the holder.
 */
package com.norlavia.android.ui.rvutils;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.ui.rvutils.holder.VHFactory;
import com.norlavia.android.ui.rvutils.provider.EntryProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Адаптер, принимающий контент из провайдера.
 */
public class EntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * A two-way lookup kept in step. Ids are dense from 0 because a new id is the current map size.
   */
  private final Map<VHFactory, Integer> factoryIds = new HashMap<>();
  private final Map<Integer, VHFactory> factoriesById = new HashMap<>();
  private EntryProvider provider;

  public EntryAdapter(EntryProvider provider) {
    this.provider = provider;
    provider.setAdapter(this);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // getItemViewType registers the id before RecyclerView asks for a holder of that type.
    VHFactory factory = factoriesById.get(viewType);
    return factory.createViewHolder(parent);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    provider.bindViewHolder(holder, position);
  }

  @Override
  public int getItemCount() {
    return provider.getItemCount();
  }

  @Override
  public int getItemViewType(int position) {
    final VHFactory factory = provider.getFactory(position);
    return getFactoryId(factory);
  }

  private int getFactoryId(VHFactory factory) {
    Integer id = factoryIds.get(factory);
    if (id == null) {
      // Example: the first factory gets 0 and a second distinct one gets 1, while a factory seen
      // again reuses its id. "Distinct" follows the factory's equals and hashCode.
      id = factoryIds.size();
      factoryIds.put(factory, id);
      factoriesById.put(id, factory);
    }
    return id;
  }
}
