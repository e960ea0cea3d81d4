package ru.mibevia.reviews.reviews.ui.renderer.filter;

import android.view.View;
import android.widget.AdapterView;

import com.norlavia.android.rvutils.holder.VHBinder;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.reviews.callback.FilterSortListener;
import ru.mibevia.reviews.settings.manager.SettingsManager;

public class FilterSortBinder implements VHBinder<FilterSortHolder, Integer> {

    /**
     * Fetched once when the binder is constructed, so SettingsManager must be available from App
     * by then.
     */
    private final SettingsManager settingsManager = App.getDependency(SettingsManager.class);
    private final FilterSortListener filterSortListener;

    public FilterSortBinder(FilterSortListener filterSortListener) {
        this.filterSortListener = filterSortListener;
    }

    @Override
    public void bind(FilterSortHolder holder, int position, Integer itemsAmount) {
        // Null and 0 both show the not-found text, and the null check comes first to avoid
        // unboxing null.
        if (itemsAmount != null && itemsAmount != 0) {
            holder.textView.setText(FormatUtils.formatQuantity(R.plurals.reviews, itemsAmount));
        } else {
            holder.textView.setText(R.string.reviews_not_found);
        }

        // The stored sort order's position indexes into R.array.sortOrders, so the two must stay
        // in the same order.
        // The previous bind's listener is dropped first, so showing the stored order is not taken for a
        // new choice (a host may report setSelection to the listener).
        holder.spinner.setOnItemSelectedListener(null);
        holder.spinner.setSelection(settingsManager.getSortOrder().code);
        holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Passes the spinner index, not a sort order value.
                filterSortListener.onFilterSort(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
