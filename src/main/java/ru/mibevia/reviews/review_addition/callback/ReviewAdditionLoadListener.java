/*
 * Reports a loaded draft's id, or an error code when loading fails.
 */
package ru.mibevia.reviews.review_addition.callback;

public interface ReviewAdditionLoadListener {
    void onLoadSuccess(long additionId);
    void onLoadError(int errorCode);
}
