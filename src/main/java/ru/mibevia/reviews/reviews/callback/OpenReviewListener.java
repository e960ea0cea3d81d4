/*
 * Single callback that hands over the Review to be opened.
 */
package ru.mibevia.reviews.reviews.callback;

import ru.mibevia.reviews.reviews.model.Review;

public interface OpenReviewListener {

    void onOpenReview(Review review);

}
