/*
 * A single trackable event that reports itself under a category resource.
 */
package ru.mibevia.reviews.core.analytics;

import androidx.annotation.StringRes;

public interface AnalyticsEvent {
    void track(@StringRes int category);
}
