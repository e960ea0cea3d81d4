package ru.mibevia.reviews.rvutils;

import android.view.ViewGroup;
import android.widget.TextView;

import com.norlavia.android.rvutils.holder.BaseViewHolder;

/**
 * Inflates the title item layout and keeps a reference to its title text view.
 */
public class ComposeReviewTitleItem$Holder extends BaseViewHolder {

    public final TextView titleView;

    public ComposeReviewTitleItem$Holder(ViewGroup parent) {
        super(2131492983, parent);
        titleView = (TextView) findView(2131296416);
    }

}
