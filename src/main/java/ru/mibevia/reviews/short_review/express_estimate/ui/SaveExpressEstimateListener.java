/*
 * Receives the model built from all four sliders when the estimate button is pressed.
 */
package ru.mibevia.reviews.short_review.express_estimate.ui;

import ru.mibevia.reviews.short_review.express_estimate.model.ExpressEstimateModel;

public interface SaveExpressEstimateListener {
  void onSaveEstimateClick(ExpressEstimateModel model);
}
