/*
 * Callback that receives the review text when it changes.
 */
package ru.mibevia.reviews.review_addition.callback;

public interface TextChangeListener {
    void onReviewTextChanged(String reviewText);
}
