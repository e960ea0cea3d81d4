/*
 * Declares no methods, so any class can implement it.
 */
package com.norlavia.android.dictionary.bulls.ui;

public interface ModelSelectRouter {
}
