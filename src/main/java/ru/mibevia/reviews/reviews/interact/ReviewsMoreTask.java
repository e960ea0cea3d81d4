/*
 * Background task that loads the next batch of reviews for the filter and sort order captured at
 * construction. call() only delegates to loadMoreReviews(), so the load can also be run directly.
 */
package ru.mibevia.reviews.reviews.interact;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.reviews.manager.ReviewsRepository;
import ru.mibevia.reviews.reviews.model.ReviewsResult;
import ru.mibevia.reviews.reviews.model.SortOrder;

public class ReviewsMoreTask implements BgTask<ReviewsResult> {

    private final FilterSettings filterSettings;
    private final SortOrder sortOrder;

    public ReviewsMoreTask(FilterSettings filterSettings, SortOrder sortOrder) {
        this.filterSettings = filterSettings;
        this.sortOrder = sortOrder;
    }

    @Override
    public ReviewsResult call() throws Exception {
        return loadMoreReviews();
    }

    /**
     * Fetches ReviewsRepository from App on every run, and any exception it throws propagates to
     * whoever runs the task.
     */
    public ReviewsResult loadMoreReviews() throws Exception {
        return App.getDependency(ReviewsRepository.class).loadMoreReviews(filterSettings, sortOrder);
    }
}
