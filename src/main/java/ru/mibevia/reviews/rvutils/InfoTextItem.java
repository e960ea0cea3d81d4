/*
 * Builds RecyclerView holders for an info-text row: the Factory creates a Holder, which passes a
 * fixed numeric id with the parent to BaseViewHolder. It then fetches a LinearLayout container and
 * a DromReviewTextInfoView once through findView and exposes both as final fields.
 */
package ru.mibevia.reviews.rvutils;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.R;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.holder.VHFactory;
import ru.mibevia.reviews.short_review.car_specs.custom_view.DromReviewTextInfoView;

public class InfoTextItem {

    /**
     * Creates info-text holders. createHolder returns the concrete holder type without a cast.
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

    public static class Holder extends BaseViewHolder {

        public final LinearLayout container;
        public final DromReviewTextInfoView textInfoView;

        public Holder(ViewGroup parent) {
            super(2131492984, parent);
            // This id comes from the Material library's R class, not the app's, so the layout's
            // container must use that id.
            container = (LinearLayout) findView(R.id.container);
            // The cast needs the view under this id to be a DromReviewTextInfoView, or
            // construction fails with a ClassCastException.
            textInfoView = (DromReviewTextInfoView) findView(2131296575);
        }

    }
}
