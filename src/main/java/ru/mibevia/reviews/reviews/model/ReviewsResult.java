package ru.mibevia.reviews.reviews.model;

import com.norlavia.android.commons.model.LazyFetchResult;

/**
 * Fields are final, but the referenced Advert still has a mutable isDromAutoInstalled.
 */
public class ReviewsResult {

    public final LazyFetchResult<Review> reviews;
    public final int currentPage;
    public final int pagesCount;
    public final Advert bullsInfo;

    public ReviewsResult(LazyFetchResult<Review> reviews, int currentPage, int pagesCount, Advert bullsInfo) {
        this.reviews = reviews;
        this.currentPage = currentPage;
        this.pagesCount = pagesCount;
        this.bullsInfo = bullsInfo;
    }
}
