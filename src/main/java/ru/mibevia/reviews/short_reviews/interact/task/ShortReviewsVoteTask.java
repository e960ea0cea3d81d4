/*
 * Background task that sends one like or dislike for a review and returns the updated vote counts.
 */
package ru.mibevia.reviews.short_reviews.interact.task;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.short_reviews.api.ShortReviewsVotesRepository;
import ru.mibevia.reviews.short_reviews.model.ShortReviewsVoteResult;

public class ShortReviewsVoteTask implements BgTask<ShortReviewsVoteResult> {

    /**
     * Public so the vote callbacks can tell which review a result belongs to.
     */
    public final int reviewId;
    private final boolean like;

    public ShortReviewsVoteTask(int reviewId, boolean like) {
        this.reviewId = reviewId;
        this.like = like;
    }

    @Override
    public ShortReviewsVoteResult call() throws Exception {
        return sendVote();
    }

    public ShortReviewsVoteResult sendVote() throws Exception {
        // The votes repository is looked up from the app when the task runs, not passed in.
        return App.getDependency(ShortReviewsVotesRepository.class)
                .vote(reviewId, like);
    }
}
