/*
 * Callback reporting the id of the frame the user selected.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.listener;

public interface FrameSelectListener {

    void onFrameSelected(Integer frameId);
}
