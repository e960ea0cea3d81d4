/*
 * Reply of the validate and save calls, which Gson maps from the result, id and errors JSON keys.
 */
package ru.mibevia.reviews.short_review.core.experiment.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import ru.mibevia.reviews.short_review.core.model.ShortReviewValidationError;

/**
 * Kept from code shrinking so Gson can still reach the class and its fields by reflection.
 */
@Keep
public class ShortReviewValidationAndSaveResult {

    @SerializedName("result")
    public boolean isValidationSuccessful;

    @SerializedName("id")
    public Integer shortReviewId;

    @SerializedName("errors")
    public ShortReviewValidationError[] shortReviewValidationErrors;

    /**
     * Fills only the validation outcome; shortReviewId stays null.
     */
    public ShortReviewValidationAndSaveResult(boolean isValidationSuccessful,
                                              ShortReviewValidationError[] validationErrors) {
        this.isValidationSuccessful = isValidationSuccessful;
        this.shortReviewValidationErrors = validationErrors;
    }

    /**
     * Fills only the id; the flag stays false and the errors stay null.
     */
    public ShortReviewValidationAndSaveResult(int shortReviewId) {
        this.shortReviewId = shortReviewId;
    }

}
