package ru.mibevia.reviews.short_reviews.interact;

/**
 * vote returns at once, and outcomes come back later through the listener.
 */
public interface ShortReviewsVotesInteractor {

    /** Методы взаимодействия с пользователем */

    /**
     * Логика лайка/дизлайка отзыва
     * @param reviewId идентификатор отзыва
     * @param like лайк или дизлайк
     */
    void vote(int reviewId, boolean like);

    /** Методы для получения результата взаимодействия с пользователем */

    void setDataListener(ShortReviewsVotesDataListener listener);
}
