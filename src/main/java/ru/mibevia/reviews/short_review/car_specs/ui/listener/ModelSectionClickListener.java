/*
 * Callback fired when the model section is clicked, carrying no data.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.listener;

public interface ModelSectionClickListener {

    void onModelSectionClick();
}
