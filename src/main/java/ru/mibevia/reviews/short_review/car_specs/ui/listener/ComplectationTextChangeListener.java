/*
 * Callback receiving the complectation field's text whenever it changes.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.listener;

public interface ComplectationTextChangeListener {

    void onComplectationInfoTextChange(String text);
}
