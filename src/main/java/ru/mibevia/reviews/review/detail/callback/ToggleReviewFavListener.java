/*
 * Callback that toggles the favourite state of the given review.
 */
package ru.mibevia.reviews.review.detail.callback;

import ru.mibevia.reviews.reviews.model.Review;

public interface ToggleReviewFavListener {

    void onToggleFavorite(Review review);

}
