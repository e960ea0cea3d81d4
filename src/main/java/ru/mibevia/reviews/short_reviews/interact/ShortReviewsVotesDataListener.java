package ru.mibevia.reviews.short_reviews.interact;

import ru.mibevia.reviews.short_reviews.model.ShortReviewsVoteResult;

/**
 * In BgShortReviewsVotesInteractor, onVoteStarted is called only when a vote fails, and
 * onVoteResult only on success with the returned counts.
 */
public interface ShortReviewsVotesDataListener {

    /** Методы для получения результата взаимодействия с пользователем */

    /**
     * Событие ошибки голосования
     * @param reviewId идентификатор отзыва
     */
    void onVoteStarted(int reviewId);

    /**
     * Событие получения результата голосования
     * @param reviewId идентификатор отзыва
     * @param result результат голосования
     */
    void onVoteResult(int reviewId, ShortReviewsVoteResult result);

    /**
     * Стаб слушателя событий
     */
    class Dummy implements ShortReviewsVotesDataListener {

        @Override
        public void onVoteStarted(int reviewId) {

        }

        @Override
        public void onVoteResult(int reviewId, ShortReviewsVoteResult result) {

        }
    }
}
