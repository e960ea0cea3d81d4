/*
 * Converts single-select content into the label strings a selection view displays.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.binder;

import ru.mibevia.reviews.short_review.car_specs.model.SingleSelectContent;

public interface WheelDataPresenter {
    String[] convertToString(SingleSelectContent options);
}
