/*
 * Callback taking a row position and whether that update is expanded.
 */
package ru.mibevia.reviews.updates.callback;

public interface ExpandUpdateListener {
    void onExpandUpdate(int position, boolean isExpand);
}
