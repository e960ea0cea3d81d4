/*
 * Callback receiving the user info field's text each time it changes.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.listener;

public interface UsernameTextChangeListener {

    void onUserInfoTextChange(String text);
}
