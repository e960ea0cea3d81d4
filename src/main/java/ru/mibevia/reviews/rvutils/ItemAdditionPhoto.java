/*
 * Builds RecyclerView holders for one cell of an addition-photo grid: the Factory creates a
 * Holder, which passes a fixed numeric id with the parent to BaseViewHolder and then fetches six
 * views by fixed ids. Callers reach those views through final fields, since the holder has no
 * binding methods of its own.
 */
package ru.mibevia.reviews.rvutils;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.holder.VHFactory;

public class ItemAdditionPhoto {

    /**
     * Creates addition-photo holders. createHolder returns the concrete type so callers can reach its
     * views directly.
     */
    public static class Factory implements VHFactory {

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            // Returns the RecyclerView type the VHFactory interface asks for; createHolder does
            // the same work but keeps the Holder type.
            return createHolder(parent);
        }

        public Holder createHolder(ViewGroup parent) {
            return new Holder(parent);
        }

    }

    /**
     * Holds the views of one addition-photo cell: the photo, a thumbnail, their container, a progress
     * bar, an icon and a badge. All of them are looked up once, when the holder is created.
     */
    public static class Holder extends BaseViewHolder {

        public final SimpleDraweeView photoView;
        public final ImageView thumbnailView;
        public final FrameLayout photoContainer;
        public final ProgressBar progressBar;
        public final ImageView iconView;
        public final ImageView badgeView;

        public Holder(ViewGroup parent) {
            // Each cast below must match the view type under its id; a mismatch fails as soon as
            // the holder is created.
            super(2131492985, parent);
            photoView = (SimpleDraweeView) findView(2131296579);
            thumbnailView = (ImageView) findView(2131296572);
            photoContainer = (FrameLayout) findView(2131296433);
            progressBar = (ProgressBar) findView(2131296704);
            iconView = (ImageView) findView(2131296581);
            badgeView = (ImageView) findView(2131296580);
        }

    }
}
