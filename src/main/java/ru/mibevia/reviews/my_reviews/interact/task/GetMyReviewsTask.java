/*
 * Fetches the user's reviews in the background: the runner invokes call(), which delegates to
 * load() and so to MyReviewsRepository.fetchMyReviews(). Any exception thrown there propagates out
 * of call().
 */
package ru.mibevia.reviews.my_reviews.interact.task;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.my_reviews.manager.MyReviewsRepository;
import ru.mibevia.reviews.my_reviews.model.MyReviewsData;

public class GetMyReviewsTask implements BgTask<MyReviewsData> {

    private final MyReviewsRepository repository;

    public GetMyReviewsTask(MyReviewsRepository repository) {
        this.repository = repository;
    }

    @Override
    public MyReviewsData call() throws Exception {
        return load();
    }

    public MyReviewsData load() throws Exception {
        return repository.fetchMyReviews();
    }

}
