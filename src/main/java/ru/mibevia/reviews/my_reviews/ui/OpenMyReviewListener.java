/*
 * Callback receiving a MyReview, which the widget passes to the review row binder.
 */
package ru.mibevia.reviews.my_reviews.ui;

import ru.mibevia.reviews.my_reviews.model.MyReview;

public interface OpenMyReviewListener {

    void onOpenReview(MyReview review);
}
