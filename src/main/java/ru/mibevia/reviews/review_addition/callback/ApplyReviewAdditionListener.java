/*
 * Callback invoked through onApply with no arguments; it carries no data.
 */
package ru.mibevia.reviews.review_addition.callback;

public interface ApplyReviewAdditionListener {
    void onApply();
}
