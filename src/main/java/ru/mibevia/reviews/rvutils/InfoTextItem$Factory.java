package ru.mibevia.reviews.rvutils;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.rvutils.holder.VHFactory;

/**
 * Creates info-text holders. createHolder returns the concrete holder type without a cast.
 */
public class InfoTextItem$Factory implements VHFactory {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return createHolder(parent);
    }

    public InfoTextItem$Holder createHolder(ViewGroup parent) {
        return new InfoTextItem$Holder(parent);
    }

}
