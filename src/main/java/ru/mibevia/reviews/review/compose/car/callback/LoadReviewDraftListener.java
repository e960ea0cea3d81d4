/*
 * Callback contract for loading a review draft, with hooks for the start of loading, the loaded
 * draft, and a failure given as a string resource id.
 */
package ru.mibevia.reviews.review.compose.car.callback;

import androidx.annotation.StringRes;

import ru.mibevia.reviews.review.compose.core.model.ComposeReviewDraft;

public interface LoadReviewDraftListener {
    void onDraftLoaded(final ComposeReviewDraft draft);

    void onLoadingStarted();

    void onLoadFailed(@StringRes final int errorResId);
}
