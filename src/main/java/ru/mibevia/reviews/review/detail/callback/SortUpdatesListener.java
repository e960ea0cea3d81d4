/*
 * Callback that re-sorts updates by an integer sort type.
 */
package ru.mibevia.reviews.review.detail.callback;

public interface SortUpdatesListener {

    void onSortUpdates(int sortType);

}
