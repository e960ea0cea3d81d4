/*
 * Background task that sends a score for a review and returns the rating the repository reports
 * back. Unlike ReviewByIdTask, it resolves the repository when the task is built.
 */
package ru.mibevia.reviews.review.detail.interact;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.reviews.manager.ReviewsRepository;
import ru.mibevia.reviews.reviews.model.Review;

public class ReviewVoteTask implements BgTask {

    private final ReviewsRepository repository;
    private final Review review;
    private final int score;

    public ReviewVoteTask(Review review, int score) {
        this.repository = App.getDependency(ReviewsRepository.class);
        this.review = review;
        this.score = score;
    }

    @Override
    public Object call() throws Exception {
        return sendVote();
    }

    public Review.Rating sendVote() throws Exception {
        // Only the review's id is sent, so the review passed in must not be null when the task
        // runs.
        return repository.voteReview(review.id, score);
    }
}
