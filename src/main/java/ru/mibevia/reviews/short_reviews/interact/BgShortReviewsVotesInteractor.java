/*
 * Sends like or dislike votes for short reviews in the background and reports each outcome by
 * review id to one data listener. Each vote first logs an analytics event and then runs a vote
 * task. The callbacks registered in the constructor read the review id back from the finished
 * task.
 */
package ru.mibevia.reviews.short_reviews.interact;

import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.interact.callback.ErrorCallback;
import com.norlavia.android.archy.interact.callback.SuccessCallback;
import com.norlavia.android.bg.BgError;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.short_reviews.interact.task.ShortReviewsVoteTask;
import ru.mibevia.reviews.short_reviews.model.ShortReviewsVoteResult;

public class BgShortReviewsVotesInteractor implements ShortReviewsVotesInteractor {

    private final Analytics analytics;
    private final BgInteractor interactor;

    /**
     * Must be set through setDataListener before vote is called, since the task callbacks use it
     * without a null check.
     */
    private ShortReviewsVotesDataListener dataListener;

    public BgShortReviewsVotesInteractor(Analytics analytics, BgInteractor interactor) {
        this.analytics = analytics;
        this.interactor = interactor;

        // Only error and success are observed for vote tasks; no loading callback is registered.
        interactor.observeTask(ShortReviewsVoteTask.class)
                .setErrorCallback(
                        (ErrorCallback<ShortReviewsVoteTask>) (task, error) -> onVoteError(task, error)
                )
                .setSuccessCallback(
                        (SuccessCallback<ShortReviewsVoteTask, ShortReviewsVoteResult>) (task, result) ->
                                onVoteSuccess(task, result)
                )
                .build();
    }

    private void onVoteError(ShortReviewsVoteTask task, BgError error) {
        dataListener.onVoteStarted(task.reviewId);
    }

    private void onVoteSuccess(ShortReviewsVoteTask task, ShortReviewsVoteResult result) {
        // The review id comes from the task itself, so the listener can tell apart the results of
        // several votes in flight.
        dataListener.onVoteResult(task.reviewId, result);
    }

    /** Методы для получения результата взаимодействия с пользователем */

    @Override
    public void setDataListener(ShortReviewsVotesDataListener listener) {
        // A null listener becomes the no-op Dummy, so the callbacks can call it without checks.
        if (listener == null) {
            this.dataListener = new ShortReviewsVotesDataListener.Dummy();
        }
        else {
            this.dataListener = listener;
        }
    }

    /**
     * Логика лайка/дизлайка отзыва
     * @param reviewId идентификатор отзыва
     * @param like лайк или дизлайк
     */
    @Override
    public void vote(int reviewId, boolean like) {

        // событие аналитики
        analytics.trackEventRes(
                R.string.events_category_reviews,
                R.string.events_action_review,
                like ? R.string.events_label_action_review_like : R.string.events_label_action_review_dislike
        );

        // голосуем в фоне
        interactor.executeTaskAlt(new ShortReviewsVoteTask(reviewId, like));
    }
}
