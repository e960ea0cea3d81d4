/*
 * Background task that loads the first page of short reviews from the repository for the given
 * filter settings and filter type. Equality covers only the filter settings and the type. Two
 * tasks for the same filters therefore compare equal even when they hold different repository
 * instances.
 */
package ru.mibevia.reviews.short_reviews.interact.task;

import androidx.core.util.ObjectsCompat;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.reviews.model.FilterType;
import ru.mibevia.reviews.short_reviews.api.ShortReviewsRepository;
import ru.mibevia.reviews.short_reviews.model.ShortReviewsResult;

public class ShortReviewsInitTask implements BgTask<ShortReviewsResult> {

    private final ShortReviewsRepository repository;
    private final FilterSettings filterSettings;
    private final FilterType filterType;

    public ShortReviewsInitTask(ShortReviewsRepository repository, FilterSettings filterSettings, FilterType filterType) {
        this.repository = repository;
        this.filterSettings = filterSettings;
        this.filterType = filterType;
    }

    @Override
    public ShortReviewsResult call() throws Exception {
        // Delegates to fetchResult, which can also be run directly. Exceptions from the repository
        // pass up to the caller.
        return fetchResult();
    }

    public ShortReviewsResult fetchResult() throws Exception {
        return repository.loadFirstPage(filterSettings, filterType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShortReviewsInitTask that = (ShortReviewsInitTask) o;
        // filterSettings may be null on either side; ObjectsCompat.equals treats two nulls as
        // equal.
        return ObjectsCompat.equals(filterSettings, that.filterSettings) && filterType == that.filterType;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal tasks get equal hash codes.
        return ObjectsCompat.hash(filterSettings, filterType);
    }
}
