/*
 * Callback carrying the id of the voted review and whether the vote was positive.
 */
package ru.mibevia.reviews.short_reviews.ui;

public interface OnVoteClickListener {

    void onVoteClick(int reviewId, boolean positive);
}
