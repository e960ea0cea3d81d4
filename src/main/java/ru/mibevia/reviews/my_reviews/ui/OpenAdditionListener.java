/*
 * Callback taking a review id, which the widget hands to the add-addition row binder.
 */
package ru.mibevia.reviews.my_reviews.ui;

public interface OpenAdditionListener {
    void onOpenAddition(int reviewId);
}
