/*
 * Callback for a touch inside the text input; it takes no arguments.
 */
package ru.mibevia.reviews.short_review.car_opinion.ui;

public interface InsideEditTextTouchListener {
    void onTouch();
}
