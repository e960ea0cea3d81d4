/*
 * AnalyticsCallback for the single-select screens that holds the flag given by its creator:
 * SingleChildSelectActivity passes its isField extra and SingleParentSelectActivity its isFirm
 * value.
 */
package ru.mibevia.reviews.core.dictionary.single;

import com.norlavia.android.dictionary.bulls.ui.single.AnalyticsCallback;

public class SingleAnalyticsCallback implements AnalyticsCallback {
    private final boolean isField;

    public SingleAnalyticsCallback(boolean isField) {
        this.isField = isField;
    }

    @Override
    public void onParentSelected() {
        if (isField) {
        }
    }

    @Override
    public void onSelectionCleared() {
    }

    @Override
    public void onChildSelected() {
    }
}
