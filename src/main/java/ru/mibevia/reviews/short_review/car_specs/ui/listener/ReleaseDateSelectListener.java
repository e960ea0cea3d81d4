/*
 * Callback reporting a chosen release date as a nullable Integer timestamp.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.listener;

public interface ReleaseDateSelectListener {

    void onReleaseDateSelected(Integer timestamp);
}
