/*
 * Callback that opens the specifications for the given review.
 */
package ru.mibevia.reviews.review.detail.callback;

import ru.mibevia.reviews.reviews.model.Review;

public interface OpenSpecificationsListener {

    void onOpenSpecifications(Review review);

}
