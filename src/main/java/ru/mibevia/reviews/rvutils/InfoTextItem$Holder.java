package ru.mibevia.reviews.rvutils;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.google.android.material.R;

import ru.mibevia.reviews.short_review.car_specs.custom_view.DromReviewTextInfoView;

public class InfoTextItem$Holder extends BaseViewHolder {

    public final LinearLayout container;
    public final DromReviewTextInfoView textInfoView;

    public InfoTextItem$Holder(ViewGroup parent) {
        super(2131492984, parent);
        // This id comes from the Material library's R class, not the app's, so the layout's
        // container must use that id.
        container = (LinearLayout) findView(R.id.container);
        textInfoView = (DromReviewTextInfoView) findView(2131296575);
    }

}
