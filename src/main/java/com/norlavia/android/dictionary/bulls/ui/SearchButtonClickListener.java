/*
 * Single-method callback the default search-button widget invokes when its button is clicked.
 */
package com.norlavia.android.dictionary.bulls.ui;

public interface SearchButtonClickListener {

    void onClicked();

}
