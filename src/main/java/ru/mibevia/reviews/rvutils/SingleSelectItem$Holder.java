package ru.mibevia.reviews.rvutils;

import android.view.ViewGroup;

import com.norlavia.android.rvutils.holder.BaseViewHolder;

import ru.mibevia.reviews.short_review.car_specs.custom_view.DromReviewSingleSelectView;

/**
 * Inflates the single-select item and keeps its custom select view so it can be bound again on
 * reuse.
 */
public class SingleSelectItem$Holder extends BaseViewHolder {

    public final DromReviewSingleSelectView selectView;

    public SingleSelectItem$Holder(ViewGroup parent) {
        super(2131492987, parent);
        selectView = (DromReviewSingleSelectView) findView(2131296794);
    }

}
