/*
 * Callback that carries the mark chosen when the user votes on a rating.
 */
package ru.mibevia.reviews.review.detail.callback;

public interface ReviewRatingVoteListener {

    void onVoteRating(int mark);

}
