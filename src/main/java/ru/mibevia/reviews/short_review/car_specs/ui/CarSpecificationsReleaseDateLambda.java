/*
 * Adapts CarSpecificationsController to DatePickerDialogWidget.DateSelectListener, so the int date
 * from the picker reaches the controller with no conversion.
 */
package ru.mibevia.reviews.short_review.car_specs.ui;

import ru.mibevia.reviews.short_review.car_specs.ui.widget.DatePickerDialogWidget;

// Forwards a selected release date to CarSpecificationsController.
public final class CarSpecificationsReleaseDateLambda implements DatePickerDialogWidget.DateSelectListener {

  private final CarSpecificationsController controller;

  public CarSpecificationsReleaseDateLambda(CarSpecificationsController controller) {
    this.controller = controller;
  }

  @Override
  public void onReleaseDateSelected(int date) {
    controller.onReleaseDateSelected(date);
  }
}
