/*
 * Immutable record of one validation error: the parameter it concerns, a numeric code and a
 * message. @Keep stops shrinking tools from removing or renaming it.
 */
package ru.mibevia.reviews.short_review.core.model;

import androidx.annotation.Keep;

@Keep
public class ShortReviewValidationError {

    private final String param;
    private final Integer code;
    private final String message;

    public ShortReviewValidationError(String param, Integer code, String message) {
        this.param = param;
        this.code = code;
        this.message = message;
    }

    public String getParam() {
        return param;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ShortReviewValidationError) {
            return code.equals(((ShortReviewValidationError) obj).getCode());
        }
        return super.equals(obj);
    }
}
