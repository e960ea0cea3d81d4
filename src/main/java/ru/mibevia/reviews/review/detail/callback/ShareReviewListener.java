/*
 * Callback that shares the given text under the given title.
 */
package ru.mibevia.reviews.review.detail.callback;

public interface ShareReviewListener {

    void onShare(String text, String title);

}
