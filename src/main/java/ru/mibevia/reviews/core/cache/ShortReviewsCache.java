/*
 * Holds the short reviews gathered page by page for one list. The paging counters sit in public
 * fields that the caller reads and updates itself.
 */
package ru.mibevia.reviews.core.cache;

import java.util.ArrayList;
import java.util.List;

import ru.mibevia.reviews.short_reviews.model.ShortReview;

/**
 * The short reviews loaded so far for one filter, with the counters of the last page.
 */
public class ShortReviewsCache {

    private final List<ShortReview> reviews = new ArrayList<>();
    public int total;
    public int page;
    public int pageSize;
    public boolean hasMore;

    public ShortReviewsCache(List<ShortReview> reviews, int total, int page, int pageSize, boolean hasMore) {
        // Copies the items, so later changes to the caller's list don't reach the cache.
        this.reviews.addAll(reviews);
        this.total = total;
        this.page = page;
        this.pageSize = pageSize;
        this.hasMore = hasMore;
    }

    /**
     * A copy, so callers may change it.
     */
    public synchronized List<ShortReview> getReviews() {
        return new ArrayList<>(reviews);
    }

    public synchronized void addReviews(List<ShortReview> page) {
        // Appends the page as given; duplicates across pages are kept.
        reviews.addAll(page);
    }
}
