/*
 * Single-method callback that receives the Review tied to the click.
 */
package ru.mibevia.reviews.review.detail.callback;

import ru.mibevia.reviews.reviews.model.Review;

public interface ItsMyReviewClickListener {

    void onItsMyReviewClick(Review review);

}
