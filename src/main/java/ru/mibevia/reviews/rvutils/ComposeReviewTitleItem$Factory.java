package ru.mibevia.reviews.rvutils;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.rvutils.holder.VHFactory;

/**
 * Creates title-item holders. createHolder returns the concrete type so callers need no cast.
 */
public class ComposeReviewTitleItem$Factory implements VHFactory {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return createHolder(parent);
    }

    public ComposeReviewTitleItem$Holder createHolder(ViewGroup parent) {
        return new ComposeReviewTitleItem$Holder(parent);
    }

}
