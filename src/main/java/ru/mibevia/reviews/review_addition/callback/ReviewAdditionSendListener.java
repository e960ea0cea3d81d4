/*
 * Reports the draft returned by a send, or an error code.
 */
package ru.mibevia.reviews.review_addition.callback;

import ru.mibevia.reviews.review_addition.model.AdditionDraft;

public interface ReviewAdditionSendListener {
    void onSendSuccess(AdditionDraft draft);
    void onSendError(int errorCode);
}
