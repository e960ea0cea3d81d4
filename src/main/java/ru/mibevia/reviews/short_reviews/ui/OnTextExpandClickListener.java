/*
 * Callback fired after a review's texts are expanded or collapsed, carrying the row's adapter
 * position and the new state.
 */
package ru.mibevia.reviews.short_reviews.ui;

public interface OnTextExpandClickListener {

    void onTextExpandClick(int position, boolean expanded);
}
