/*
 * Callback contract for a single back-navigation action, taking no arguments and returning
 * nothing.
 */
package ru.mibevia.reviews.short_review.core.experiment;

public interface NavigateBackHandler {
    void navigateBack();
}
