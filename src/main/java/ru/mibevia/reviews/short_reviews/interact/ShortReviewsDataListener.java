package ru.mibevia.reviews.short_reviews.interact;

import java.util.List;

import ru.mibevia.reviews.short_reviews.model.ShortReview;

/**
 * Each onReviewsLoaded call carries only one page of reviews, not the accumulated list.
 * needScrollToTop is true for first-page and refresh results and false for appended pages.
 */
public interface ShortReviewsDataListener {

    /** Методы для получения результата взаимодействия с пользователем */

    /**
     * Событие загрузки отзывов
     */
    void onInitStarted();

    /**
     * Событие успешной загрузки отзывов
     * @param reviews список отзывов
     * @param hasMorePages признак наличия следующих страниц
     * @param needScrollToTop признак загрузки первой страницы
     */
    void onReviewsLoaded(List<ShortReview> reviews, boolean hasMorePages, boolean needScrollToTop);

    /**
     * Событие подгрузки дополнительных отзывов
     */
    void onMoreStarted();

    /**
     * Событие обновления отзывов
     */
    void onRefreshStarted();

    /**
     * Событие ошибки загрузки отзывов
     */
    void onInitFailed();

    /**
     * Событие ошибки дополнительной подгрузки отзывов
     */
    void onMoreFailed();

    /**
     * Стаб слушателя событий
     */
    class Dummy implements ShortReviewsDataListener {

        @Override
        public void onInitStarted() {

        }

        @Override
        public void onReviewsLoaded(List<ShortReview> reviews, boolean hasMorePages, boolean needScrollToTop) {

        }

        @Override
        public void onMoreStarted() {

        }

        @Override
        public void onRefreshStarted() {

        }

        @Override
        public void onInitFailed() {

        }

        @Override
        public void onMoreFailed() {

        }
    }
}
