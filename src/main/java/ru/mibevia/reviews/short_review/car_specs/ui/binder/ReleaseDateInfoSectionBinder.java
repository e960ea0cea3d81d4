/*
 * Binds the required release-year row. It shows the year, or a placeholder prompt when the year is
 * null. A tap reports the year currently shown to a ReleaseDateSelectListener.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.binder;

import android.content.Context;
import android.view.View;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.databinding.GInfoTextItemBinding;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.ReleaseDateSelectListener;

public class ReleaseDateInfoSectionBinder  extends BindingBinder<GInfoTextItemBinding, Integer> {
    private ReleaseDateSelectListener dateSelectListener;

    @Override public void bindView(GInfoTextItemBinding viewBinding, int position, Integer model) {
        Context context = viewBinding.getRoot().getContext();
        viewBinding.infoText.setTitle(context.getResources().getString(R.string.vehicle_creation_field_release_date));
        viewBinding.infoText.setIsRequired(true);
        viewBinding.getRoot().setOnClickListener(v -> notifyDateSelected(viewBinding, v));

        viewBinding.infoText.setInfo(model == null ? context.getResources().getString(R.string.vehicle_creation_release_year) : String.valueOf(model));
    }

    /**
     * Reads the year back from the displayed text rather than the model. "2015" yields 2015, while
     * the placeholder text fails to parse and yields null.
     */
    private void notifyDateSelected(GInfoTextItemBinding viewBinding, View v) {
        Integer releaseDate = null;
        try {
            releaseDate = Integer.parseInt(viewBinding.infoText.getInfoView().getText().toString());
        } catch (NumberFormatException ignored) {}
        // Called without a null check, so a listener must be set before the row can be tapped.
        dateSelectListener.onReleaseDateSelected(releaseDate);
    }

    public void setDateSelectListener(ReleaseDateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }
}
