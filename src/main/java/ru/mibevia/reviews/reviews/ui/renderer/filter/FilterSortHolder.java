/*
 * Holds the sort row's spinner and review-count text, with one-time setup per holder: right
 * padding on the container, a regular font on the text, and an adapter over R.array.sortOrders.
 * FilterSortBinder then only sets the text and the selection.
 */
package ru.mibevia.reviews.reviews.ui.renderer.filter;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatSpinner;

import com.norlavia.android.commons.util.Px;
import com.norlavia.android.rvutils.holder.BaseViewHolder;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.utils.BindingUtils;

/**
 * Keeps the class from removal or renaming by code shrinking; FilterRenderer hands it to
 * BaseVHFactory only as a class object.
 */
@Keep
public class FilterSortHolder extends BaseViewHolder {

    public final AppCompatSpinner spinner;
    public final TextView textView;

    public FilterSortHolder(ViewGroup viewGroup) {
        super(R.layout.filter_sort_item, viewGroup);
        spinner = (AppCompatSpinner) findView(R.id.sort);
        textView = (TextView) findView(R.id.count_reviews);

        // 18 dp below API 23 (M) and 4 dp from it on, converted to pixels.
        int rightPadding = Px.dpToPx(Build.VERSION.SDK_INT < Build.VERSION_CODES.M ?
                18.0F : 4.0F);

        findView(com.google.android.material.R.id.container).setPadding(
                0, 0, rightPadding, 0);

        BindingUtils.applyFont(textView, getString(R.string.font_regular));

        Context ctx = spinner.getContext();
        SpinnerAdapter spinnerAdapter = new ArrayAdapter<>(
                ctx,
                R.layout.sort_order_drop_down_item,
                ctx.getResources().getTextArray(R.array.sortOrders)
        );
        spinner.setAdapter(spinnerAdapter);
    }
}
