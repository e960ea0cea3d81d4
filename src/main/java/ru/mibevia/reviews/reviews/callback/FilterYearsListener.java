/*
 * Callback that reports a new year range as two ints, or a reset.
 */
package ru.mibevia.reviews.reviews.callback;

public interface FilterYearsListener {

    void onYearsChanged(int minYear, int maxYear);

    void onYearsReset();

}
