/*
 * Binds a review count to the holder's single text view, showing the no-results string when the
 * count is missing or zero and a plural-formatted label otherwise.
 */
package ru.mibevia.reviews.subscriptions.screens.edit.ui.renderer.filter;

import com.norlavia.android.rvutils.holder.VHBinder;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.utils.FormatUtils;

public class FilterCountReviewsBinder implements VHBinder<FilterCountReviewsHolder, Integer> {

    @Override
    public void bind(FilterCountReviewsHolder holder, int position, Integer countReviews) {
        if (countReviews == null || countReviews == 0) {
            holder.textView.setText(R.string.search_no_results);
        } else {
            // Any other value, negative ones included, goes to the plural formatter as it is, so
            // the count picks the word form.
            holder.textView.setText(FormatUtils.formatQuantity(R.plurals.reviews_count, countReviews));
        }
    }
}
