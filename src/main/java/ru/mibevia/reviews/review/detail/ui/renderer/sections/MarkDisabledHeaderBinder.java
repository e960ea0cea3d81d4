/*
 * Binds the rating header in a non-interactive form. It shows the car's average, formatted with
 * Locale.US and coloured by FormatUtils.colorForScore, at the text_size_20_sp dimension, and
 * disables the wrapper. It uses the same header layout as MarkHeaderBinder but sets no click
 * listener.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.sections;

import android.content.Context;
import android.util.TypedValue;

import com.norlavia.android.rvutils.holder.BindingBinder;

import java.util.Locale;

import javax.inject.Singleton;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.databinding.ReviewMarkHeaderItemBinding;
import ru.mibevia.reviews.reviews.model.Review;

@Singleton
public class MarkDisabledHeaderBinder extends BindingBinder<ReviewMarkHeaderItemBinding, Review> {
    @Override
    public void bindView(ReviewMarkHeaderItemBinding view, int position, Review data) {
        Context context = view.getRoot().getContext();

        String rating;
        rating = String.format(Locale.US, context.getString(R.string.ui_carDetail_textMarkFormat), data.carRating.avg);



        view.mark.setText(rating);
        view.mark.setTextColor(FormatUtils.colorForScore(context, data.carRating.avg));
        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        view.mark.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_20_sp));

        view.wrapper.setEnabled(false);
    }
}
