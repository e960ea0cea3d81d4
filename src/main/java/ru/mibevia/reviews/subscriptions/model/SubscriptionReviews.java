/*
 * Immutable page of a subscription's reviews, with the total and new review counts, the page
 * count, the current page and advert info.
 */
package ru.mibevia.reviews.subscriptions.model;

import androidx.annotation.Keep;

import java.util.List;

import ru.mibevia.reviews.reviews.model.Advert;
import ru.mibevia.reviews.reviews.model.Review;

/**
 * Keep protects the class and its field names from removal or renaming by code shrinking.
 */
@Keep
public class SubscriptionReviews {

    public final List<Review> reviews;
    public final int reviewsCount; //Количество отзывов
    public final long lastViewDate; //отзывы опубликованные после этой даты не просмотрены
    public final int reviewsCountNew;
    public final int pagesCount;
    public final int currentPage;
    public final Advert bullsInfo;

    /**
     * lastViewDate arrives as an int and is widened to the long field.
     */
    public SubscriptionReviews(List<Review> reviews,
                               int reviewsCount,
                               int lastViewDate,
                               int reviewsCountNew,
                               int pagesCount,
                               int currentPage,
                               Advert bullsInfo) {
        this.reviews = reviews;
        this.reviewsCount = reviewsCount;
        this.lastViewDate = lastViewDate;
        this.reviewsCountNew = reviewsCountNew;
        this.pagesCount = pagesCount;
        this.currentPage = currentPage;
        this.bullsInfo = bullsInfo;
    }

}
