/*
 * Callback reporting the selected wheel diameter's key as an Integer.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.listener;

public interface WheelSelectListener {

    void onWheelSelected(Integer diameterId);
}
