/*
 * Binds the release-year row. It shows the year, or a hint when the year is null. On click it
 * reads the year back from the displayed text and passes it to the listener, or null when the text
 * is not a number.
 */
package ru.mibevia.reviews.review.compose.car.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlavia.android.rvutils.holder.VHBinder;

import com.norlavia.android.feedback.R;
import ru.mibevia.reviews.rvutils.InfoTextItem;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.ReleaseDateSelectListener;

public class ComposeReleaseDateInfoSectionBinder implements VHBinder<InfoTextItem.Holder, Integer> {
    private ReleaseDateSelectListener dateSelectListener;

    @Override
    public void bind(InfoTextItem.Holder holder, int position, Integer releaseDate) {
        final Context context = holder.container.getContext();
        holder.textInfoView.setTitle(context.getResources().getString(R.string.compose_release_date));
        holder.textInfoView.setIsRequired(true);

        holder.container.setOnClickListener(view -> onSectionClicked(holder, view));

        holder.textInfoView.setInfo(releaseDate == null
                ? context.getResources().getString(R.string.hint_hint_compose_year)
                : String.valueOf(releaseDate));
    }

    private void onSectionClicked(InfoTextItem.Holder holder, View view) {
        Integer date = null;
        try {
            // The year is parsed from the shown text rather than stored: "2012" gives 2012, while
            // any non-numeric text leaves date null.
            date = Integer.parseInt(holder.textInfoView.getInfoView().getText().toString());
        } catch (NumberFormatException e) {
            // the hint text is shown when no year is chosen
        }

        // Unlike the model binder there is no null check here, so the listener must be set before
        // the row can be clicked.
        dateSelectListener.onReleaseDateSelected(date);
    }

    public void setDateSelectListener(@NonNull final ReleaseDateSelectListener listener) {
        dateSelectListener = listener;
    }
}
