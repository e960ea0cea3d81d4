/*
 * Vote marks a review can carry: like, dislike or default.
 */
package ru.mibevia.reviews.short_reviews.model;

import androidx.annotation.Keep;

@Keep
public enum VoteLike {
    LIKE, DISLIKE, DEFAULT
}
