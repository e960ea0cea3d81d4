/*
 * Holds the updated rating and vote counts returned after a review vote.
 */
package ru.mibevia.reviews.short_reviews.model;

import androidx.annotation.Keep;

@Keep
public class ShortReviewsVoteResult {
    public int rating;
    public int countVotes;
    public int positiveVotes;
    public int negativeVotes;
}
