/*
 * Single-method callback that ReviewsFragment hands to ReviewRenderer for the short-review banner.
 */
package ru.mibevia.reviews.reviews.ui;

public interface ShortReviewBannerClickListener {
    void onBannerClicked();
}
