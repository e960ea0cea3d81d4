/*
 * Publishes a review draft by marking it published and saving it through UpdateReviewDraftTask on
 * the given BgInteractor. The constructor observes that task type under id 16, and publishDraft
 * executes under the same id, so its loading, success and error events reach the callbacks
 * registered here. Each callback forwards to an optional listener, and a success with a null draft
 * is not reported.
 */
package ru.mibevia.reviews.review.compose.text.interact;

import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.interact.callback.ErrorCallback;
import com.norlavia.android.archy.interact.callback.SuccessCallback;
import com.norlavia.android.bg.BgError;

import ru.mibevia.reviews.review.compose.core.interact.UpdateReviewDraftTask;
import ru.mibevia.reviews.review.compose.core.model.ComposeReviewDraft;

public class ReviewPublishInteractor {

    private final BgInteractor interactor;

    private PublishDraftListener listener;

    public ReviewPublishInteractor(BgInteractor interactor) {
        this.interactor = interactor;
        interactor.observeTaskFor(UpdateReviewDraftTask.class, 16)
                .setLoadingCallback(this::onPublishStarted)
                .setSuccessCallback((SuccessCallback<UpdateReviewDraftTask, ComposeReviewDraft>) this::onPublishSuccess)
                .setErrorCallback((ErrorCallback<UpdateReviewDraftTask>) this::onPublishError)
                .build();
    }

    private void onPublishStarted(UpdateReviewDraftTask task) {
        if (listener != null) {
            listener.onPublishStarted();
        }
    }

    private void onPublishSuccess(UpdateReviewDraftTask task, ComposeReviewDraft draft) {
        if (listener != null && draft != null) {
            listener.onPublishSuccess(draft);
        }
    }

    private void onPublishError(UpdateReviewDraftTask task, BgError error) {
        if (listener != null) {
            // The error payload is cast to String, so publish failures must carry a message string
            // or null.
            listener.onPublishError((String) error.data, error.code);
        }
    }

    public void publishDraft(ComposeReviewDraft draft) {
        // The flag is set on the caller's own draft object before the task runs, so it stays true
        // even if saving fails.
        draft.published = true;
        interactor.executeTaskAltFor(new UpdateReviewDraftTask(draft), 16);
    }

    public void setPublishDraftListener(PublishDraftListener listener) {
        this.listener = listener;
    }

    public interface PublishDraftListener {

        void onPublishStarted();

        void onPublishSuccess(ComposeReviewDraft draft);

        void onPublishError(String errorMessage, int code);

    }

}
