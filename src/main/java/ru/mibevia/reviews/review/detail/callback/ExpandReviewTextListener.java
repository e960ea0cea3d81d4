/*
 * Callback raised when the user asks to expand the review text.
 */
package ru.mibevia.reviews.review.detail.callback;

public interface ExpandReviewTextListener {

    void onExpandReviewText();

}
