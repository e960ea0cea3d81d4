/*
 * Receives the load result: generations first, then frame types, either possibly null.
 */
package ru.mibevia.reviews.short_review.car_specs.interact;

import ru.mibevia.reviews.short_review.car_specs.model.Generation;

public interface GetFramesAndGenerationsCallback {

    void onGenerationsLoaded(Generation[] generations);

    void onFramesLoaded(Integer[] mostPopularFrameTypes);
}
