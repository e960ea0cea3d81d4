/*
 * Callback that opens the comments for a review id, along with an author link.
 */
package ru.mibevia.reviews.review.detail.callback;

public interface OpenCommentsListener {

    void onOpenComments(long reviewId, String linkToAuthor);

}
