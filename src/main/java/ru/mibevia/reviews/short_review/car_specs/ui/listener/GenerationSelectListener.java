/*
 * Callback reporting a chosen generation together with vendor, model, body, engine and drive ids
 * and the generation name, all passed as nullable values.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.listener;

public interface GenerationSelectListener {

    void onGenerationSelected(Integer vendorId,
                              Integer modelId,
                              Integer genId,
                              Integer bodyId,
                              Integer engineId,
                              Integer driveId,
                              String genName);
}
