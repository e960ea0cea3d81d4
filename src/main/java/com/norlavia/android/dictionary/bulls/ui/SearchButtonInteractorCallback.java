/*
 * The interactor reports back a selected value, a reset, or an error message resource.
 */
package com.norlavia.android.dictionary.bulls.ui;

import java.io.Serializable;

public interface SearchButtonInteractorCallback<T extends Serializable> {

    void onValueSelected(T value);

    void onReset();

    void onError(Integer messageResourceId);
}
