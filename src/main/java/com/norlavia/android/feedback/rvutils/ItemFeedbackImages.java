/*
 * Pairs a factory with the view holder for the photo list row: each factory call builds a new
 * Holder, which gives its layout to BaseViewHolder and then looks up the nested list.
 */
package com.norlavia.android.feedback.rvutils;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.feedback.R;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.holder.VHFactory;

public class ItemFeedbackImages {

    /**
     * Creates a fresh image-list holder for each call.
     */
    public static class Factory implements VHFactory<Holder> {

        @Override
        public Holder createViewHolder(ViewGroup attachTo) {
            return new Holder(attachTo);
        }
    }

    /**
     * Row whose nested RecyclerView fdbk_photos lists the attached photos.
     */
    public static class Holder extends BaseViewHolder {

        public final RecyclerView photoList;

        public Holder(ViewGroup parent) {
            super(R.layout.fdbk_g_item_feedback_images, parent);
            // Sets no adapter or layout manager on the nested list; whoever binds the row has to
            // supply them.
            photoList = findView(R.id.fdbk_photos);
        }
    }
}
