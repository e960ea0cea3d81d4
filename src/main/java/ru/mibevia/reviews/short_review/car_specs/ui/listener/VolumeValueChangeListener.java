/*
 * Callback receiving the volume parsed by VolumeInfoSectionBinder, which may be null.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.listener;

public interface VolumeValueChangeListener {

    void onVolumeInfoTextChange(Long volume);
}
