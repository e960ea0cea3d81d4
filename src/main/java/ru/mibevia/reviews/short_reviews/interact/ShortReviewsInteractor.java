package ru.mibevia.reviews.short_reviews.interact;

import ru.mibevia.reviews.reviews.model.FilterType;

/**
 * Entry point for loading reviews with a filter type. Outcomes never come back as return values,
 * only through the listener set with setDataListener.
 */
public interface ShortReviewsInteractor {

    /** Методы взаимодействия с пользователем */

    /**
     * Подгрузка отзывов
     * @param type тип фильтра
     */
    void loadReviews(FilterType type);

    /**
     * Постраничная подгрузка отзывов
     * @param type тип фильтра
     */
    void loadMoreReviews(FilterType type);

    /**
     * Обновление отзывов
     * @param type тип фильтра
     */
    void refreshReviews(FilterType type);

    /** Методы для получения результата взаимодействия с пользователем */

    void setDataListener(ShortReviewsDataListener listener);

    /** Прочее */

    /**
     * Очистка кэша
     */
    void clearCache();
}
