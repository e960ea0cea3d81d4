/*
 * Empty interface accepted by SelectedCarsController; it declares no methods.
 */
package com.norlavia.android.dictionary.bulls.ui;

public interface SelectedCarsRouter {
}
