/*
 * Single-method callback invoked when the user asks to move to the next step.
 */
package ru.mibevia.reviews.review.compose.car.callback;

public interface NextButtonListener {
    void onNext();
}
