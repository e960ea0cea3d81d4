package ru.mibevia.reviews.short_reviews.callback;

import ru.mibevia.reviews.reviews.model.FilterType;

/**
 * Callback that receives the filter type the user picked.
 */
public interface FilterSelectListener {

    /**
     * Выбор фильтра
     * @param filterType тип фильтра
     */
    void onFilterSelected(FilterType filterType);
}
