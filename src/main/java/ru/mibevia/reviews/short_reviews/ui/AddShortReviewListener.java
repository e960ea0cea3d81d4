/*
 * Callback that the short-reviews menu calls when its add item is tapped.
 */
package ru.mibevia.reviews.short_reviews.ui;

public interface AddShortReviewListener {

    void onAddShortReviewClick();
}
