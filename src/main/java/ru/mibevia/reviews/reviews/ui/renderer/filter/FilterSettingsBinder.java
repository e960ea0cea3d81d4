/*
 * Fills the other-settings filter row: when getCount() is zero a grey placeholder is shown and the
 * clear button hidden, otherwise a darker description from FormatUtils.describeFilter with clear
 * visible. A tap on the row calls onFilterSettingsApplied and a tap on clear calls
 * onFilterSettingsReset.
 */
package ru.mibevia.reviews.reviews.ui.renderer.filter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.databinding.FilterSettingsItemBinding;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.reviews.callback.FilterSettingsListener;

public class FilterSettingsBinder extends BindingBinder<FilterSettingsItemBinding, FilterSettings> {

    private final FilterSettingsListener listener;

    public FilterSettingsBinder(FilterSettingsListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindView(FilterSettingsItemBinding binding, int position, FilterSettings settings) {
        Context context = binding.getRoot().getContext();

        // Both branches set colour, text and clear visibility, so a recycled row keeps nothing
        // from its previous item.
        if (settings.getCount() == 0) {
            binding.settings.setTextColor(ContextCompat.getColor(context, R.color.gray_medium));
            binding.settings.setText(R.string.not_selected_settings);
            binding.clear.setVisibility(View.GONE);
        } else {
            binding.settings.setTextColor(ContextCompat.getColor(context, R.color.gray_dark));
            binding.settings.setText(FormatUtils.describeFilter(context, settings));
            binding.clear.setVisibility(View.VISIBLE);
        }

        // Neither click handler captures settings, so reattaching them on each bind needs no
        // current data.
        binding.selectedSettings.setOnClickListener(this::onSettingsSelectorClicked);
        binding.clear.setOnClickListener(this::onClearSettingsClicked);
    }

    private void onSettingsSelectorClicked(View view) {
        listener.onFilterSettingsApplied();
    }

    private void onClearSettingsClicked(View view) {
        listener.onFilterSettingsReset();
    }
}
