package ru.mibevia.reviews.rvutils;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.rvutils.holder.VHFactory;

/**
 * Creates addition-photo holders. createHolder returns the concrete type so callers can reach its
 * views directly.
 */
public class ItemAdditionPhoto$Factory implements VHFactory {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return createHolder(parent);
    }

    public ItemAdditionPhoto$Holder createHolder(ViewGroup parent) {
        return new ItemAdditionPhoto$Holder(parent);
    }

}
