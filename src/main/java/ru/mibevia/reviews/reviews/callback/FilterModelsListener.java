/*
 * Callback with two no-argument events: filter models selected, or cleared.
 */
package ru.mibevia.reviews.reviews.callback;

public interface FilterModelsListener {

    void onFilterModelsSelected();

    void onFilterModelsCleared();

}
