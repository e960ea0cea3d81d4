/*
 * Binds the footer row that MyReviewsWidget adds after a filled list. It sets nothing, since the
 * widget always passes a null item.
 */
package ru.mibevia.reviews.my_reviews.ui;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.databinding.ReviewsEmptyFooterItemBinding;

public class ReviewsEmptyFooterItemBinder extends BindingBinder<ReviewsEmptyFooterItemBinding, String> {

    @Override
    public void bindView(ReviewsEmptyFooterItemBinding binding, int position, String item) {
        // empty
    }
}
