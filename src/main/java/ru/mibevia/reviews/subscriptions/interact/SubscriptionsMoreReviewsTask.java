/*
 * Background task that loads the next page of reviews for a filter and sort order. The offset
 * counts reviews already loaded; the repository appends the result to its cache, or falls back to
 * a first load when no cache exists, for example after clearCache. The filter, sort and offset are
 * fixed at construction and the repository is looked up only when call() runs.
 */
package ru.mibevia.reviews.subscriptions.interact;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.reviews.model.ReviewsData;
import ru.mibevia.reviews.reviews.model.SortOrder;
import ru.mibevia.reviews.subscriptions.manager.SubscriptionsRepository;

public class SubscriptionsMoreReviewsTask implements BgTask<ReviewsData> {

    private final FilterSettings filterSettings;
    private final SortOrder sortOrder;
    private final int offset;

    public SubscriptionsMoreReviewsTask(FilterSettings settings, SortOrder order, int offset) {
        filterSettings = settings;
        sortOrder = order;
        this.offset = offset;
    }

    @Override
    public ReviewsData call() throws Exception {
        return loadMoreReviews();
    }

    public ReviewsData loadMoreReviews() throws Exception {
        return App.getDependency(SubscriptionsRepository.class).loadMoreReviews(filterSettings, sortOrder, offset);
    }

}
