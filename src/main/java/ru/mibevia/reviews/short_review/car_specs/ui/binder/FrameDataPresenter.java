/*
 * Turns a single-select model into the frame-type option strings shown by FrameInfoSectionBinder.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.binder;

import ru.mibevia.reviews.short_review.car_specs.model.SingleSelectContent;

public interface FrameDataPresenter {
    String[] convertToString(SingleSelectContent model);

}
