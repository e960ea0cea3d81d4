/*
 * Callback that CarOpinionRestWidget invokes when its save button is clicked.
 */
package ru.mibevia.reviews.short_review.car_opinion.ui;

public interface SaveShortReviewListener {
    void onSaveClick();
}
