/*
 * Exception for a review that can no longer be found, carrying code 404 and a user-facing message.
 */
package ru.mibevia.reviews.review.detail.exception;

import com.norlavia.android.bg.BgTaskException;

public class ReviewNotFoundException extends BgTaskException {

    public ReviewNotFoundException() {
        super(404, "К сожалению, данный отзыв больше не доступен. Вы можете найти другие в поиске отзывов.");
    }
}
