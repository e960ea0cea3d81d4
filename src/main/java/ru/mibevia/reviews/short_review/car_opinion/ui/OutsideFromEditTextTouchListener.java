/*
 * Callback that CarOpinionRestWidget fires on any touch of its content or input view.
 */
package ru.mibevia.reviews.short_review.car_opinion.ui;

public interface OutsideFromEditTextTouchListener {
    void onTouchOutside();
}
