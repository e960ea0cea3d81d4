/*
 * Gson fills shortReviewId from the JSON field "id"; @Keep stops code shrinking from renaming or
 * removing the class.
 */
package ru.mibevia.reviews.short_review.car_opinion.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ShortReviewSaveResult {
    @SerializedName("id")
    public final int shortReviewId;

    public ShortReviewSaveResult(final int shortReviewId) {
        this.shortReviewId = shortReviewId;
    }
}
