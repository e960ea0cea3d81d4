/*
 * RecyclerView adapter that hands item count, binding and the choice of factory per position to an
 * EntryProvider. It turns each distinct VHFactory into an integer view type. Ids are assigned on
 * first sight in getItemViewType and stored both ways, so onCreateViewHolder can look the factory
 * back up by id.
 */
package com.norlavia.android.rvutils;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.rvutils.holder.VHFactory;
import com.norlavia.android.rvutils.provider.EntryProvider;

import java.util.HashMap;
import java.util.Map;

public class EntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Map<VHFactory, Integer> factoryIds = new HashMap<>();

    private final Map<Integer, VHFactory> factories = new HashMap<>();

    private EntryProvider entryProvider;

    public EntryAdapter(EntryProvider entryProvider) {
        this.entryProvider = entryProvider;
        // The provider gets a back-reference to this adapter during construction.
        entryProvider.setAdapter(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This depends on getItemViewType having already registered the id. An id missing from the
        // map makes get return null, and the call throws NullPointerException.
        return factories.get(viewType).createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //noinspection unchecked
        entryProvider.bindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return entryProvider.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getFactoryId(entryProvider.getFactory(position));
    }

    /**
     * Returns the factory's class, not the item's, so two positions served by the same factory
     * class compare equal.
     */
    public Class getItemClass(int position) {
        return entryProvider.getFactory(position).getClass();
    }

    private int getFactoryId(VHFactory factory) {
        Integer id = factoryIds.get(factory);
        if (id == null) {
            // Ids count up from the map size: the first factory seen gets 0 and the next new one
            // gets 1. Factories that are equal by equals and hashCode share an id.
            id = factoryIds.size();
            factoryIds.put(factory, id);
            factories.put(id, factory);
        }
        return id;
    }

}
