/*
 * Receives events for parent selection, child selection and cleared selection.
 */
package com.norlavia.android.dictionary.bulls.ui.single;

public interface AnalyticsCallback {

    void onParentSelected();

    void onChildSelected();

    void onSelectionCleared();

}
