/*
 * Callback reporting the id of the drive type the user selected.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.listener;

public interface DriveSelectListener {

    void onDriveSelected(Integer driveTypeId);
}
