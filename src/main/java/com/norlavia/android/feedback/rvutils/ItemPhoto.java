/*
 * Pairs a factory with the view holder for one attached photo: each factory call builds a new
 * Holder, which gives fdbk_g_item_photo to BaseViewHolder and then looks up the image view and the
 * remove button.
 */
package com.norlavia.android.feedback.rvutils;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norlavia.android.feedback.R;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.holder.VHFactory;

/**
 * Only groups Factory and Holder for this row type and has no members of its own.
 */
public class ItemPhoto {

    /**
     * Creates a fresh photo holder for each call.
     */
    public static class Factory implements VHFactory<Holder> {

        @Override
        public Holder createViewHolder(ViewGroup attachTo) {
            return new Holder(attachTo);
        }
    }

    /**
     * One attached photo: a Fresco SimpleDraweeView for the image plus an ImageView remove button.
     */
    public static class Holder extends BaseViewHolder {

        public final SimpleDraweeView photoView;
        public final ImageView removeButton;

        public Holder(ViewGroup parent) {
            super(R.layout.fdbk_g_item_photo, parent);
            photoView = findView(R.id.fdbk_photo);
            removeButton = findView(R.id.fdbk_photo_remove);
        }
    }
}
