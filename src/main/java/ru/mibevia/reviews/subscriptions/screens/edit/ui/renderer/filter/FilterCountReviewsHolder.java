/*
 * View holder for the review-count row of the subscription edit filter; it inflates its own layout
 * into the parent and exposes the count text view.
 */
package ru.mibevia.reviews.subscriptions.screens.edit.ui.renderer.filter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.norlavia.android.rvutils.holder.BaseViewHolder;

import ru.mibevia.reviews.R;

@Keep
public class FilterCountReviewsHolder extends BaseViewHolder {

    /**
     * Field initializers run after the super constructor returns, so the layout is already
     * inflated when findView looks this view up.
     */
    public final TextView textView = findView(R.id.count_reviews);

    public FilterCountReviewsHolder(ViewGroup parent) {
        super(R.layout.subscription_edit_count_item, parent);
    }
}
