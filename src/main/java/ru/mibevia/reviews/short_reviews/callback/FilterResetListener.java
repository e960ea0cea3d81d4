/*
 * Callback fired when the user resets the filter settings.
 */
package ru.mibevia.reviews.short_reviews.callback;

public interface FilterResetListener {

    /**
     * Сброс настроек фильтров
     */
    void onFilterReset();
}
