/*
 * Wraps a one-key Cache (key 0, maxSize 1, three-hour lifetime) for the review list and keeps the
 * counters and advert beside it, outside any lifetime. Each read or write builds a new
 * ReviewsCacheData snapshot that shares the cache's live list entry and copies the current
 * counters.
 */
package ru.mibevia.reviews.core.cache;

import java.util.List;

import ru.mibevia.reviews.reviews.model.Advert;
import ru.mibevia.reviews.reviews.model.Review;

/**
 * The reviews list of the current filter with the counters and advert of its last page.
 */
public class ReviewsCache {

    public static class ReviewsCacheData {
        /**
         * Null when nothing (or, for getFresh, nothing fresh) is cached.
         */
        public Cache.CacheData<Review> listData;
        public int reviewsCount;
        public int shortReviewsCount;
        public Advert advert;
    }

    /**
     * 3 * 60 * 60 * 1000 = 10,800,000 ms.
     */
    private static final long LIFETIME_MILLIS = 3 * 60 * 60 * 1000L;

    /**
     * Always used with key 0, so every put replaces the one list held.
     */
    private final Cache<Integer, Review> cache = new Cache<>(1, LIFETIME_MILLIS);
    private int reviewsCount;
    private int shortReviewsCount;
    private Advert advert;

    public synchronized ReviewsCacheData get() {
        // Never returns null: when the list is absent or stale, only listData is null and the last
        // stored counters still come back.
        return data(cache.get(0));
    }

    public synchronized ReviewsCacheData getFresh() {
        return data(cache.getFresh(0));
    }

    public synchronized ReviewsCacheData put(List<Review> reviews, boolean hasMore, int shortReviewsCount,
                                             int reviewsCount, Advert advert) {
        // Counters are stored before data() so the returned snapshot carries the new ones; mind
        // that shortReviewsCount comes before reviewsCount in these parameter lists.
        setCounters(shortReviewsCount, reviewsCount, advert);
        return data(cache.put(0, reviews, hasMore));
    }

    public synchronized ReviewsCacheData putOrUpdate(List<Review> reviews, boolean hasMore, int shortReviewsCount,
                                                     int reviewsCount, Advert advert) {
        setCounters(shortReviewsCount, reviewsCount, advert);
        return data(cache.putOrUpdate(0, reviews, hasMore));
    }

    public synchronized void clear() {
        cache.clear();
        // Counters are reset too, so a later get returns 0, 0 and no advert.
        setCounters(0, 0, null);
    }

    private void setCounters(int shortReviewsCount, int reviewsCount, Advert advert) {
        this.shortReviewsCount = shortReviewsCount;
        this.reviewsCount = reviewsCount;
        this.advert = advert;
    }

    private ReviewsCacheData data(Cache.CacheData<Review> listData) {
        ReviewsCacheData data = new ReviewsCacheData();
        data.listData = listData;
        data.reviewsCount = reviewsCount;
        data.shortReviewsCount = shortReviewsCount;
        data.advert = advert;
        return data;
    }
}
