/*
 * Single-method callback that hands over an updated MultipleResult after a selection change.
 */
package com.norlavia.android.dictionary.bulls.ui;

import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;

public interface ResultCallback {

    void onResult(MultipleResult result);

}
