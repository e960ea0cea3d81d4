/*
 * Callback with two no-argument events: filter settings applied, or reset.
 */
package ru.mibevia.reviews.reviews.callback;

public interface FilterSettingsListener {

    void onFilterSettingsApplied();

    void onFilterSettingsReset();

}
