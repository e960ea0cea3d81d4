/*
 * Callback told whether an image attach succeeded, or failed with a code.
 */
package ru.mibevia.reviews.review_addition.callback;

public interface AdditionImageAttachResultListener {
    void onImageAttached();
    void onImageAttachFailed(int errorCode);
}
