/*
 * Hooks reporting search events: a parent chosen, a focus change, whether the filter is empty, and
 * a search start.
 */
package com.norlavia.android.dictionary.bulls.ui;

import com.norlavia.android.dictionary.bulls.Parent;

public interface CarSearchAnalyticsCallback {
    void onParentSelected(Parent parent);
    void onSearchFocusChanged(boolean focused);
    void onFilterChanged(boolean empty);
    void onSearchStarted();
}
