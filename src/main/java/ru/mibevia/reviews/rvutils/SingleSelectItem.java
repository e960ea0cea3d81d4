/*
 * Builds recycler view holders for a single-select row: the factory's createViewHolder delegates
 * to createHolder, which constructs a Holder that looks up the select view once in its constructor
 * and keeps it in a public final field for binding.
 */
package ru.mibevia.reviews.rvutils;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.holder.VHFactory;
import ru.mibevia.reviews.short_review.car_specs.custom_view.DromReviewSingleSelectView;

public class SingleSelectItem {

    /**
     * Creates single-select holders. createHolder keeps the concrete type for callers that need the
     * select view.
     */
    public static class Factory implements VHFactory {

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            return createHolder(parent);
        }

        public Holder createHolder(ViewGroup parent) {
            return new Holder(parent);
        }

    }

    /**
     * Inflates the single-select item and keeps its custom select view so it can be bound again on
     * reuse.
     */
    public static class Holder extends BaseViewHolder {

        public final DromReviewSingleSelectView selectView;

        public Holder(ViewGroup parent) {
            super(2131492987, parent);
            // The cast throws ClassCastException if the found view is not a
            // DromReviewSingleSelectView, and the lookup runs once per holder, in the constructor,
            // rather than on every bind.
            selectView = (DromReviewSingleSelectView) findView(2131296794);
        }

    }
}
