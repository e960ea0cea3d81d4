/*
 * No-argument callback fired to request opening the short reviews.
 */
package ru.mibevia.reviews.reviews.callback;

public interface OpenShortReviewsListener {

    void onOpenShortReviews();

}
