/*
 * Callback reporting a chosen model as primitive manufacturer and model ids.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.listener;

public interface ModelSelectionListener {

    void onModelSelected(int manufacturerId, int modelId);
}
