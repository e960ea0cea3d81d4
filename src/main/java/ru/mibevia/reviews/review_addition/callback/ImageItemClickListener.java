/*
 * Callback for clicking or removing a media item at a list position.
 */
package ru.mibevia.reviews.review_addition.callback;

import ru.mibevia.reviews.review_addition.model.Media;

public interface ImageItemClickListener {
    void onItemClick(Media media, int position);
    void onItemRemove(Media media, int position);
}
