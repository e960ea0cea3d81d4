/*
 * Background task that loads the next page of short reviews, starting after the reviews already
 * held. The count is fixed when the task is built: 40 loaded reviews make the repository request
 * begin at offset 40.
 */
package ru.mibevia.reviews.short_reviews.interact.task;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.reviews.model.FilterType;
import ru.mibevia.reviews.short_reviews.api.ShortReviewsRepository;
import ru.mibevia.reviews.short_reviews.model.ShortReviewsResult;

/**
 * Without an equals override, each instance is equal only to itself.
 */
public class ShortReviewsMoreTask implements BgTask<ShortReviewsResult> {

    private final ShortReviewsRepository repository;
    private final FilterSettings filterSettings;
    private final FilterType filterType;
    private final int loadedCount;

    public ShortReviewsMoreTask(ShortReviewsRepository repository, FilterSettings filterSettings, FilterType filterType, int loadedCount) {
        this.repository = repository;
        this.filterSettings = filterSettings;
        this.filterType = filterType;
        this.loadedCount = loadedCount;
    }

    @Override
    public ShortReviewsResult call() throws Exception {
        return fetchResult();
    }

    public ShortReviewsResult fetchResult() throws Exception {
        // Exceptions from the repository pass up through call to the background runner.
        return repository.loadPage(filterSettings, filterType, loadedCount);
    }
}
