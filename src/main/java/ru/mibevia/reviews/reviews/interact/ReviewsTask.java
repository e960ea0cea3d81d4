/*
 * Background task that fetches reviews for a filter and sort order fixed at construction. call()
 * delegates to loadReviews(), so the load runs the same whether started through BgTask or called
 * directly.
 */
package ru.mibevia.reviews.reviews.interact;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.reviews.manager.ReviewsRepository;
import ru.mibevia.reviews.reviews.model.ReviewsResult;
import ru.mibevia.reviews.reviews.model.SortOrder;

public class ReviewsTask implements BgTask<ReviewsResult> {

    private final FilterSettings filterSettings;
    private final SortOrder sortOrder;
    /**
     * Passed unchanged to fetchReviews; the repository decides what it changes.
     */
    private final boolean refresh;

    public ReviewsTask(FilterSettings filterSettings, SortOrder sortOrder, boolean refresh) {
        this.filterSettings = filterSettings;
        this.sortOrder = sortOrder;
        this.refresh = refresh;
    }

    @Override
    public ReviewsResult call() throws Exception {
        return loadReviews();
    }

    /**
     * Resolves ReviewsRepository from App at each run, and exceptions propagate to the caller.
     */
    public ReviewsResult loadReviews() throws Exception {
        return App.getDependency(ReviewsRepository.class).fetchReviews(filterSettings, sortOrder, refresh);
    }
}
