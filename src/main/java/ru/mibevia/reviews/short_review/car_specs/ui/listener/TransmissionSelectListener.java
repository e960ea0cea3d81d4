/*
 * Callback reporting the id of the transmission type the user selected.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.listener;

public interface TransmissionSelectListener {

    void onTransmissionSelected(Integer transmissionTypeId);
}
