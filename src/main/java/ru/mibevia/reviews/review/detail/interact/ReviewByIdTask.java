/*
 * Background task that fetches one review's detail from the app's ReviewsRepository, looked up
 * through App's dependency lookup when the task runs. Its call result is what detail observers
 * receive under the review's key.
 */
package ru.mibevia.reviews.review.detail.interact;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.review.detail.model.ReviewDetailInfo;
import ru.mibevia.reviews.reviews.manager.ReviewsRepository;

public class ReviewByIdTask implements BgTask {

    private final int reviewId;
    private final boolean forceRefresh;

    public ReviewByIdTask(int reviewId, boolean forceRefresh) {
        this.reviewId = reviewId;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public Object call() throws Exception {
        return loadDetail();
    }

    /**
     * The forceRefresh flag is passed straight to the repository, and any exception it throws
     * propagates to the task runner.
     */
    public ReviewDetailInfo loadDetail() throws Exception {
        ReviewsRepository repository = App.getDependency(ReviewsRepository.class);
        return repository.getReviewDetail(reviewId, forceRefresh);
    }
}
