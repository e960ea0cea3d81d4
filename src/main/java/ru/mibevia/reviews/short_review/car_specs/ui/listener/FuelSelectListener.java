/*
 * Callback reporting a selected fuel option through a parameter named engineId.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.listener;

public interface FuelSelectListener {

    void onFuelSelected(Integer engineId);
}
