/*
 * Declares the calls made on the button: show and hide with or without animation, setValue with a
 * Serializable value, and the result, empty and progress states.
 */
package com.norlavia.android.dictionary.bulls.ui;

import java.io.Serializable;

/**
 * Search button under a selection list: slides in and out, shows a spinner while the value is
 * pending and then the formatted value.
 */
public interface SearchButtonWidget<T extends Serializable> {

    void show();

    void showImmediately();

    void hide();

    void hideImmediately();

    void setValue(T value);

    void showResult();

    void showEmpty();

    void showProgress();

    void hideProgress();
}
