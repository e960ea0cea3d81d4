/*
 * A callback with a single no-argument method for a click.
 */
package com.norlavia.android.dictionary.bulls.ui;

public interface HomeButtonClickListener {
    void onClicked();
}
