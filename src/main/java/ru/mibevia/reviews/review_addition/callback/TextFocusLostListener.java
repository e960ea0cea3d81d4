/*
 * Callback signalling a review text focus change, with no arguments.
 */
package ru.mibevia.reviews.review_addition.callback;

public interface TextFocusLostListener {
    void onReviewTextFocusChanged();
}
