/*
 * Callback that asks to open an author, identified by a login string.
 */
package ru.mibevia.reviews.review.detail.callback;

public interface OpenAuthorListener {

    void onOpenAuthor(String login);

}
