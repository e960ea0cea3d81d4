/*
 * Immutable, serializable record of one saved review search: its id, title and search parameters,
 * update and view timestamps, the count of new reviews and whether push notifications are on.
 */
package ru.mibevia.reviews.subscriptions.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import ru.mibevia.reviews.reviews.model.SearchParams;

/**
 * Keep stops code shrinking from removing or renaming the class and its fields.
 */
@Keep
public class Subscription implements Serializable {

    public final int id;
    public final String title;
    /**
     * Must itself be serializable when non-null, or serializing a Subscription fails.
     */
    public final SearchParams searchParams;
    public final long updateDate;
    /**
     * Boxed, so unlike updateDate it may be null; lastReviewDate below is the same.
     */
    public final Long lastViewDate;
    public final int reviewsCountNew;
    public final Long lastReviewDate;
    public final boolean notifyByPush;

    public Subscription(int id,
                        String title,
                        SearchParams searchParams,
                        long updateDate,
                        Long lastViewDate,
                        int reviewsCountNew,
                        Long lastReviewDate,
                        boolean notifyByPush) {
        this.id = id;
        this.title = title;
        this.searchParams = searchParams;
        this.updateDate = updateDate;
        this.lastViewDate = lastViewDate;
        this.reviewsCountNew = reviewsCountNew;
        this.lastReviewDate = lastReviewDate;
        this.notifyByPush = notifyByPush;
    }

}
