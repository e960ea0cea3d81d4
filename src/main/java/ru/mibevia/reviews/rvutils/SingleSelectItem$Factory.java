package ru.mibevia.reviews.rvutils;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.rvutils.holder.VHFactory;

/**
 * Creates single-select holders. createHolder keeps the concrete type for callers that need the
 * select view.
 */
public class SingleSelectItem$Factory implements VHFactory {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return createHolder(parent);
    }

    public SingleSelectItem$Holder createHolder(ViewGroup parent) {
        return new SingleSelectItem$Holder(parent);
    }

}
