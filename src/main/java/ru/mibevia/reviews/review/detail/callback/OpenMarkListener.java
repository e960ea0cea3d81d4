/*
 * Callback that opens the mark view for the given review.
 */
package ru.mibevia.reviews.review.detail.callback;

import ru.mibevia.reviews.reviews.model.Review;

public interface OpenMarkListener {

    void onOpenMark(Review review);

}
