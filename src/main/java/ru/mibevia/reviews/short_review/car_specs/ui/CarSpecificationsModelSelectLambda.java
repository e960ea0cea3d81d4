/*
 * Adapts CarSpecificationsController to ModelSelectionListener, so CarSpecificationsRouter can
 * report a picked model. The parent and child ids pass through unchanged.
 */
package ru.mibevia.reviews.short_review.car_specs.ui;

import ru.mibevia.reviews.short_review.car_specs.ui.listener.ModelSelectionListener;

// Forwards a model selection to CarSpecificationsController.
public final class CarSpecificationsModelSelectLambda implements ModelSelectionListener {

  private final CarSpecificationsController controller;

  public CarSpecificationsModelSelectLambda(CarSpecificationsController controller) {
    this.controller = controller;
  }

  @Override
  public void onModelSelected(int parentId, int childId) {
    controller.onModelChanged(parentId, childId);
  }
}
