/*
 * Callback that opens the complectation view for the given review.
 */
package ru.mibevia.reviews.review.detail.callback;

import ru.mibevia.reviews.reviews.model.Review;

public interface OpenComplectationListener {

    void onOpenComplectation(Review review);

}
