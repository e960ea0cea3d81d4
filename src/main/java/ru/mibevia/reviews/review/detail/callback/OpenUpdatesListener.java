/*
 * Callback that opens a review's updates list, with a subtitle and the review id.
 */
package ru.mibevia.reviews.review.detail.callback;

public interface OpenUpdatesListener {

    void onOpenUpdates(String subtitle, int reviewId);

}
