/*
 * Immutable bundle of a LazyFetchResult of reviews with total and short review counts and an
 * Advert; unlike ReviewsData it holds no page numbers.
 */
package ru.mibevia.reviews.reviews.model;

import com.norlavia.android.commons.model.LazyFetchResult;

public class ReviewsResult {

    public final LazyFetchResult<Review> reviews;
    public final int reviewsCount;
    public final int shortReviewsCount;
    public final Advert bullsInfo;

    public ReviewsResult(LazyFetchResult<Review> reviews, int reviewsCount, int shortReviewsCount, Advert bullsInfo) {
        this.reviews = reviews;
        this.reviewsCount = reviewsCount;
        this.shortReviewsCount = shortReviewsCount;
        this.bullsInfo = bullsInfo;
    }
}
