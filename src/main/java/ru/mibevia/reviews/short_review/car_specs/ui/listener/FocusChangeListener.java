/*
 * Callback signalling a focus change, with no details about which view.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.listener;

public interface FocusChangeListener {
   void onFocusChange();
}
