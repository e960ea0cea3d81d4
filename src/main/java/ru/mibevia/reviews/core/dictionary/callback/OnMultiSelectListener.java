/*
 * Callback that reports a multi-select change: a list position plus the array of indices chosen.
 */
package ru.mibevia.reviews.core.dictionary.callback;

public interface OnMultiSelectListener {
    void onMultiSelected(int position, Integer[] selectedIndex);
}
