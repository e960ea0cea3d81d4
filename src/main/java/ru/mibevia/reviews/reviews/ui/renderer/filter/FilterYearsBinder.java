/*
 * Fills the years filter row with the range text from FormatUtils.formatRange and greys it out,
 * hiding clear, when no bound is set. A tap on the row passes the current min and max year to
 * onYearsChanged; a tap on clear calls onYearsReset.
 */
package ru.mibevia.reviews.reviews.ui.renderer.filter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.databinding.FilterYearsItemBinding;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.reviews.callback.FilterYearsListener;

public class FilterYearsBinder extends BindingBinder<FilterYearsItemBinding, FilterSettings> {

    private final FilterYearsListener listener;

    public FilterYearsBinder(FilterYearsListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindView(FilterYearsItemBinding binding, int position, FilterSettings settings) {
        Context context = binding.getRoot().getContext();

        String text = FormatUtils.formatRange(
                context,
                settings.minYear,
                settings.maxYear
        );

        binding.years.setText(text);

        // Only both years at -1 count as unset; e.g. min 2010 with max -1 still shows clear.
        if (settings.minYear == -1 && settings.maxYear == -1) {
            binding.years.setTextColor(ContextCompat.getColor(context, R.color.gray_medium));
            binding.clear.setVisibility(View.GONE);
        } else {
            binding.years.setTextColor(ContextCompat.getColor(context, R.color.gray_dark));
            binding.clear.setVisibility(View.VISIBLE);
        }

        // The lambda captures this bind's settings, and rebinding replaces it, so the tap always
        // reports the years last shown.
        binding.selectedYears.setOnClickListener(v -> onYearsSelectorClicked(settings, v));
        binding.clear.setOnClickListener(this::onClearYearsClicked);
    }

    private void onYearsSelectorClicked(FilterSettings settings, View view) {
        listener.onYearsChanged(settings.minYear, settings.maxYear);
    }

    private void onClearYearsClicked(View view) {
        listener.onYearsReset();
    }
}
