/*
 * Holds one page of short reviews, its page number and the total page count.
 */
package ru.mibevia.reviews.short_reviews.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ShortReviewsResult {
    public int currentPage;
    public int pagesCount;
    public int reviewsCount;
    public List<ShortReview> reviews;
}
