/*
 * Receives the current MultipleResult when the counter is clicked while the search menu is
 * collapsed.
 */
package com.norlavia.android.dictionary.bulls.ui;

import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;

public interface OnSelectedCarsClickListener {
    void launchSelectedCarsActivity(MultipleResult selectedResult);
}
