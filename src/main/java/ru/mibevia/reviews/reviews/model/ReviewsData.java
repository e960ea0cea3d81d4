/*
 * Mutable, no-argument container for one page of reviews with paging numbers, totals and advert
 * data.
 */
package ru.mibevia.reviews.reviews.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ReviewsData {
    public List<Review> reviews;
    public int currentPage;
    public int pagesCount;
    public Advert bullsInfo;

    public int reviewsCount;
    public int shortReviewsCount;
}
