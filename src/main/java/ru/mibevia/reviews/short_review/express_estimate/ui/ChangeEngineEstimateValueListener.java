/*
 * Receives the engine slider's progress each time a drag ends.
 */
package ru.mibevia.reviews.short_review.express_estimate.ui;

public interface ChangeEngineEstimateValueListener {
  void onChanged(int value);
}
