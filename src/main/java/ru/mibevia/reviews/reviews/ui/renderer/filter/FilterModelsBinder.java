/*
 * Fills the model-filter row from a MultipleResult: a grey placeholder with the clear button
 * hidden when nothing is selected, otherwise a darker summary, a visible clear button and a down
 * arrow only when exactly one model is counted. Taps on the row and on clear go to
 * FilterModelsListener.
 */
package ru.mibevia.reviews.reviews.ui.renderer.filter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlavia.android.dictionary.bulls.ui.model.MultipleParentResult;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;
import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.dictionary.MultipleResultUtils;
import ru.mibevia.reviews.databinding.FilterModelsItemBinding;
import ru.mibevia.reviews.reviews.callback.FilterModelsListener;

public class FilterModelsBinder extends BindingBinder<FilterModelsItemBinding, MultipleResult> {

    private final FilterModelsListener listener;

    public FilterModelsBinder(FilterModelsListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindView(FilterModelsItemBinding binding, int position, MultipleResult multipleResult) {
        Context context = binding.getRoot().getContext();

        // Every branch sets colour, text, clear visibility and the drawable, so a recycled view
        // keeps nothing from its previous item.
        if (multipleResult.isEmpty()) {
            binding.models.setTextColor(ContextCompat.getColor(context, R.color.gray_medium));
            binding.models.setText(context.getString(R.string.not_selected));
            binding.clear.setVisibility(View.GONE);
            clearModelsArrow(binding.models);
        } else {
            binding.models.setTextColor(ContextCompat.getColor(context, R.color.gray_dark));
            binding.models.setText(MultipleResultUtils.buildTitleSummary(multipleResult, 10));
            binding.clear.setVisibility(View.VISIBLE);
            // A parent with allSelected counts as one, otherwise its selected ids are added.
            // Example: one fully selected parent plus one with two ids gives 3, so no arrow; a
            // single parent with one id, or one fully selected parent alone, gives 1 and shows the
            // arrow.
            int selectedModelsCount = 0;
            for (MultipleParentResult item : multipleResult.getSelections().values()) {
                if (item.allSelected) {
                    selectedModelsCount++;
                } else {
                    selectedModelsCount += item.getSelectedIds().size();
                }
            }
            if (selectedModelsCount == 1) {
                showModelsArrow(binding.models);
            } else {
                clearModelsArrow(binding.models);
            }
        }

        binding.selectedModels.setOnClickListener(this::onModelsSelectorClicked);
        binding.clear.setOnClickListener(this::onClearModelsClicked);
    }

    private void onModelsSelectorClicked(View view) {
        listener.onFilterModelsSelected();
    }

    private void onClearModelsClicked(View view) {
        listener.onFilterModelsCleared();
    }

    private void showModelsArrow(TextView textView) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0);
    }

    private void clearModelsArrow(TextView textView) {
        // On API 17 and lower the absolute left and right drawables are cleared as well as the
        // relative ones.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
