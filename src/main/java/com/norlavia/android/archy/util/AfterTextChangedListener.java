/*
 * Narrows TextWatcher to one abstract callback by giving the other two empty default bodies.
 */
package com.norlavia.android.archy.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that only reports the text after each change, so it can be written as a lambda.
 */
@FunctionalInterface
public interface AfterTextChangedListener extends TextWatcher {

    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    void afterTextChanged(Editable editable);
}
