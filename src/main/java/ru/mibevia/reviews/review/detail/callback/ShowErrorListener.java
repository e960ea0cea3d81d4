/*
 * Callback that shows or hides the error state, depending on the flag.
 */
package ru.mibevia.reviews.review.detail.callback;

public interface ShowErrorListener {

    void onShowError(boolean show);

}
