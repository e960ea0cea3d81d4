/*
 * Holds the reviews gathered page by page for one subscription filter. The list is private and
 * locked: it is read as a copy and grown through addReviews. The paging counters, advert and ids
 * are public fields that the caller reads and sets.
 */
package ru.mibevia.reviews.core.cache;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.reviews.model.Advert;
import ru.mibevia.reviews.reviews.model.Review;

/**
 * The reviews loaded so far for one subscription filter, with the counters of the last page.
 */
public class SubscriptionReviewsCache {

    private final List<Review> reviews = new ArrayList<>();
    public int total;
    public int page;
    public int pageSize;
    public int shortReviewsCount;
    public Advert advert;
    public boolean hasMore;
    /**
     * Fixed at construction, so a different filter needs a new cache object.
     */
    public final FilterSettings filter;
    /**
     * Firm and model ids of the filter, compared with the next request's ids.
     */
    public Pair<List<Integer>, List<Integer>> ids;

    public SubscriptionReviewsCache(List<Review> reviews, int total, int page, int pageSize,
                                    int shortReviewsCount, Advert advert, boolean hasMore,
                                    FilterSettings filter) {
        // Copies the given page so the caller's list stays separate from the cache.
        this.reviews.addAll(reviews);
        this.total = total;
        this.page = page;
        this.pageSize = pageSize;
        this.shortReviewsCount = shortReviewsCount;
        this.advert = advert;
        this.hasMore = hasMore;
        this.filter = filter;
    }

    /**
     * A copy, so callers may change it.
     */
    public synchronized List<Review> getReviews() {
        return new ArrayList<>(reviews);
    }

    public synchronized void addReviews(List<Review> page) {
        reviews.addAll(page);
    }
}
