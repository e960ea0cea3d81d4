/*
 * Callback fired when the next button is clicked, carrying no data.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.listener;

public interface NextButtonClickListener {
    void onNextButtonClick();
}
