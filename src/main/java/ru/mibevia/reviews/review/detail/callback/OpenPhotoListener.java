/*
 * Callback that opens photos from a URL array, starting at an index.
 */
package ru.mibevia.reviews.review.detail.callback;

public interface OpenPhotoListener {

    void onOpenPhoto(String[] urls, int position);

}
