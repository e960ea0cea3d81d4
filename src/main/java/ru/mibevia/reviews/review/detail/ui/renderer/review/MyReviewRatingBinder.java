/*
 * Fills the own-review rating card: it hides the card's progress view, shows the total vote count
 * and the average, and sets a bar drawable on each mark row. Each bar's filled share is that
 * mark's vote count divided by the total.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.review;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlavia.android.archy.dromui.R;
import com.norlavia.android.commons.locale.FixedLocaleQuantityStringParser;
import com.norlavia.android.rvutils.holder.BindingBinder;

import java.util.Locale;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.databinding.MyReviewRatingItemBinding;
import ru.mibevia.reviews.reviews.model.Review;

public class MyReviewRatingBinder extends BindingBinder<MyReviewRatingItemBinding, Review> {

    /**
     * Looked up once from the app's dependency registry and reused for every bind.
     */
    private final FixedLocaleQuantityStringParser quantityParser;

    public MyReviewRatingBinder() {
        quantityParser = App.getDependency(FixedLocaleQuantityStringParser.class);
    }
    @Override
    public void bindView(@NonNull MyReviewRatingItemBinding binding, int position, @NonNull Review model) {
        View[] scales = new View[]{
                binding.onesScale, binding.twosScale, binding.threesScale, binding.foursScale,
                binding.fivesScale
        };
        Context context = binding.getRoot().getContext();
        // hide progress
        binding.progress.setVisibility(View.GONE);

        Review.Rating rating = model.rating;
        // The count is passed twice, once to pick the plural form and once as the format argument.
        binding.totalMarksCount.setText(quantityParser.formatQuantityString(ru.mibevia.reviews.R.plurals.marks, rating.totalCount, rating.totalCount));
        // Locale.US keeps a dot as the decimal separator, so an average of 3.76 shows as "3.8".
        binding.averageRate.setText(String.format(Locale.US, "%.1f", rating.avg));

        // Only marks listed in details get a new background; rows for marks not listed keep their
        // current one.
        for (Review.RatingDetail rd : rating.details) {
            int color = ru.mibevia.reviews.R.color.rating_bar;
            // Mark 5 uses red from the library resources that the bare R refers to here; other
            // marks use the app's rating_bar colour.
            if (rd.mark == 5) {
                color = R.color.red;
            }

            // For example, 12 votes for a mark out of 48 in total gives a ratio of 0.25.
            float ratio = (float) rd.count / rating.totalCount;

            MyReviewRatingBarDrawable dr = new MyReviewRatingBarDrawable(ratio, context, color);
            // rd.mark must be from 1 to 5, because mark 1 maps to index 0 of the five-element
            // scales array.
            scales[rd.mark - 1].setBackground(dr);
        }
    }

}
