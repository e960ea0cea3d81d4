/*
 * Builds RecyclerView holders for a title row: the Factory creates a Holder, whose constructor
 * passes a fixed numeric id with the parent to BaseViewHolder and then fetches the title TextView
 * once through findView.
 */
package ru.mibevia.reviews.rvutils;

import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.holder.VHFactory;

public class ComposeReviewTitleItem {

    /**
     * Creates title-item holders. createHolder returns the concrete type so callers need no cast.
     */
    public static class Factory implements VHFactory {

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            // Delegates to createHolder, so both entry points build the same Holder.
            return createHolder(parent);
        }

        public Holder createHolder(ViewGroup parent) {
            return new Holder(parent);
        }

    }

    /**
     * Inflates the title item layout and keeps a reference to its title text view.
     */
    public static class Holder extends BaseViewHolder {

        public final TextView titleView;

        public Holder(ViewGroup parent) {
            super(2131492983, parent);
            titleView = (TextView) findView(2131296416);
        }

    }
}
