/*
 * Sorts validation errors into two fixed code sets. hasBlockingError reports whether any entry has
 * a blocking code, and findErrorCode returns the first entry that has a soft code. Null entries
 * are skipped by both. Codes in neither set, such as 3, 7, 10 or 13, are ignored.
 */
package ru.mibevia.reviews.short_review.core.utils;

import ru.mibevia.reviews.short_review.core.model.ShortReviewValidationError;

public class ValidationErrorMapHelper {
    /**
     * The array must not be null. An empty array returns false. Each non-null entry needs a
     * non-null code, because the switch unboxes it.
     */
    public boolean hasBlockingError(ShortReviewValidationError[] valueArray) {
        for (ShortReviewValidationError s : valueArray) {
            if (isBlockingError(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first soft code in array order. For example, codes 3, 12, 11 give 12, and codes
     * 1, 4 give null.
     */
    public Integer findErrorCode(ShortReviewValidationError[] valueArray) {
        for (ShortReviewValidationError s : valueArray) {
            if (isSoftError(s)) {
                return s.getCode();
            }
        }
        return null;
    }

    /**
     * Only codes 11 and 12 count as soft. None of these codes is also in the blocking set.
     */
    private boolean isSoftError(ShortReviewValidationError error) {
        if (error == null) return false;
        switch (error.getCode()) {
            case 11: return true;
            case 12:  return  true;
            default: return false;
        }
    }

    /**
     * Blocking set: 1, 2, 4, 5, 6, 8, 9 and 14 to 17. The gaps at 3, 7 and 10 to 13 are not
     * blocking.
     */
    private boolean isBlockingError(ShortReviewValidationError error) {
        if (error == null) return false;
        switch (error.getCode()) {
            case 1: return true;
            case 2: return true;
            case 4: return  true;
            case 5: return true;
            case 6: return true;
            case 8: return true;
            case 9: return true;
            case 14: return  true;
            case 15: return  true;
            case 16: return true;
            case 17: return true;
            default: return false;
        }
    }
}
