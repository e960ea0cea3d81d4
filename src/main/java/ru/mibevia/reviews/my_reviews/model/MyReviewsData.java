/*
 * Gson target for the reviews response: the JSON key reviews fills data, which may be null until
 * MyReviewsRepository normalises it.
 */
package ru.mibevia.reviews.my_reviews.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class MyReviewsData {

    @SerializedName(value = "reviews")
    public final List<MyReview> data;

    public MyReviewsData(
            List<MyReview> data) {
        this.data = data;
    }
}
