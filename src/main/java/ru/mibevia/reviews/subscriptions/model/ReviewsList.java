/*
 * Immutable value holder that carries one page of reviews together with the counters and paging
 * position that came with it. All fields are public final and set once in the constructor, with no
 * checks on their values.
 */
package ru.mibevia.reviews.subscriptions.model;

import java.util.List;

import ru.mibevia.reviews.reviews.model.Advert;
import ru.mibevia.reviews.reviews.model.Review;

/**
 * One loaded page of a subscription's reviews as the repository hands it to the screen.
 */
public class ReviewsList {

    /**
     * The list is stored as passed, not copied, so later changes to the caller's list show here.
     */
    public final List<Review> reviews;
    public final int reviewsCount;
    public final int reviewsCountNew;
    public final long lastViewDate;
    public final int pagesCount;
    public final int currentPage;
    public final Advert bullsInfo;

    public ReviewsList(List<Review> reviews, int reviewsCount, int reviewsCountNew, long lastViewDate,
                       int pagesCount, int currentPage, Advert bullsInfo) {
        this.reviews = reviews;
        this.reviewsCount = reviewsCount;
        this.reviewsCountNew = reviewsCountNew;
        this.lastViewDate = lastViewDate;
        this.pagesCount = pagesCount;
        this.currentPage = currentPage;
        this.bullsInfo = bullsInfo;
    }
}
