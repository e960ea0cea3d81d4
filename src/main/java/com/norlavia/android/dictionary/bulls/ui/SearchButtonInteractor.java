/*
 * Lets the search-button controller pass selections in, save and restore a value, and register a
 * result callback.
 */
package com.norlavia.android.dictionary.bulls.ui;

import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;

import java.io.Serializable;

public interface SearchButtonInteractor<T extends Serializable> {

    void setResult(MultipleResult result);

    void setValue(T value);

    void setCallback(SearchButtonInteractorCallback<T> callback);

    T getValue();
}
