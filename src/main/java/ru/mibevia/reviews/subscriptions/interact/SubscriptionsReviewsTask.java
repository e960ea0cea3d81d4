/*
 * Background task that runs the first load of 30 reviews for a filter and sort order. The
 * repository may answer with its cached reviews when the same filter and sort were loaded before,
 * and otherwise replaces its cache, so this task starts the sequence that
 * SubscriptionsMoreReviewsTask extends.
 */
package ru.mibevia.reviews.subscriptions.interact;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.reviews.model.ReviewsData;
import ru.mibevia.reviews.reviews.model.SortOrder;
import ru.mibevia.reviews.subscriptions.manager.SubscriptionsRepository;

public class SubscriptionsReviewsTask implements BgTask<ReviewsData> {

    private final FilterSettings filterSettings;
    private final SortOrder sortOrder;

    public SubscriptionsReviewsTask(FilterSettings settings, SortOrder order) {
        filterSettings = settings;
        sortOrder = order;
    }

    @Override
    public ReviewsData call() throws Exception {
        return loadReviews();
    }

    public ReviewsData loadReviews() throws Exception {
        return App.getDependency(SubscriptionsRepository.class).loadReviews(filterSettings, sortOrder);
    }

}
