/*
 * Holds two arrays from one lookup, frame type codes and Generation records, stored as passed and
 * kept under code shrinking by @Keep.
 */
package ru.mibevia.reviews.short_review.car_specs.model;

import androidx.annotation.Keep;

@Keep
public class FrameGenerationResult {

    public final Integer[] frameTypes;
    public final Generation[] generations;

    public FrameGenerationResult(Integer[] frameTypes, Generation[] generations) {
        this.frameTypes = frameTypes;
        this.generations = generations;
    }
}
