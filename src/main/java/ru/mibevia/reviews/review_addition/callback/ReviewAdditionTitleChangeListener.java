/*
 * Callback that receives a title string when the title changes.
 */
package ru.mibevia.reviews.review_addition.callback;

public interface ReviewAdditionTitleChangeListener {
    void onReviewTitleChanged(String title);
}
