/*
 * Binds the tappable rating header: a blue title, the car's average formatted with Locale.US and
 * coloured by its score, and a row click that hands the review to the injected OpenMarkListener.
 * Unlike MarkDisabledHeaderBinder, it uses the second mark format string and leaves text size and
 * enabled state untouched. The listener is reset on every bind, so a recycled row opens the
 * current review.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.sections;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norlavia.android.archy.dromui.R;
import com.norlavia.android.rvutils.holder.BindingBinder;

import java.util.Locale;

import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.databinding.ReviewMarkHeaderItemBinding;
import ru.mibevia.reviews.review.detail.callback.OpenMarkListener;
import ru.mibevia.reviews.reviews.model.Review;

public class MarkHeaderBinder extends BindingBinder<ReviewMarkHeaderItemBinding, Review> {

    private final OpenMarkListener markListener;

    public MarkHeaderBinder(OpenMarkListener listener) {
        markListener = listener;
    }

    @Override
    public void bindView(ReviewMarkHeaderItemBinding view, int position, Review data) {
        Context context = view.getRoot().getContext();

        view.header.setTextColor(ContextCompat.getColor(context, R.color.blue));

        String rating;
        // The app's R is written out in full because the imported R belongs to the UI library,
        // which supplies the blue colour above.
        rating = String.format(Locale.US, context.getString(ru.mibevia.reviews.R.string.ui_carDetail_textMarkFormat2), data.carRating.avg);

        view.mark.setText(rating);
        view.mark.setTextColor(FormatUtils.colorForScore(context, data.carRating.avg));

        view.getRoot().setOnClickListener(v -> openMark(data, v));
    }

    private void openMark(Review data, View v) {
        markListener.onOpenMark(data);
    }
}
