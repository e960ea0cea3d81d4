/*
 * Immutable holder for a validation response. Gson maps the JSON key "result" to the success flag
 * and "errors" to the error array. @Keep preserves the class for that reflective mapping.
 */
package ru.mibevia.reviews.short_review.core.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ShortReviewValidationResult {

    @SerializedName(value = "result")
    private final boolean isValidationSuccessful;
    @SerializedName(value = "errors")
    private final ShortReviewValidationError[] shortReviewValidationErrors;

    public ShortReviewValidationResult(boolean isValidationSuccessful, ShortReviewValidationError[] shortReviewValidationErrors) {
        this.isValidationSuccessful = isValidationSuccessful;
        this.shortReviewValidationErrors = shortReviewValidationErrors;
    }

    public boolean isValidationSuccessful() {
        return isValidationSuccessful;
    }

    /**
     * Returns the stored array itself, so callers share it with this result and with each other.
     */
    public ShortReviewValidationError[] getShortReviewValidationErrors() {
        return shortReviewValidationErrors;
    }
}
