/*
 * Turns the button's stored value, possibly null, into button text.
 */
package com.norlavia.android.dictionary.bulls.ui;

import java.io.Serializable;

public interface SearchButtonResultFormatter<T extends Serializable> {

    String composeStringFromResult(T result);

}
