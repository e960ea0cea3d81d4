/*
 * Publishes the shared draft. send marks the draft as publishing and runs an update task when the
 * draft has a server id. Without an id, it first asks the load interactor for one, and calls send
 * again once the id arrives. Update results and load failures are passed to an optional send
 * listener.
 */
package ru.mibevia.reviews.review_addition.interact;

import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.interact.LifecycleState;
import com.norlavia.android.archy.interact.callback.ErrorCallback;
import com.norlavia.android.archy.interact.callback.SuccessCallback;
import com.norlavia.android.bg.BgError;

import ru.mibevia.reviews.review_addition.callback.ReviewAdditionLoadListener;
import ru.mibevia.reviews.review_addition.callback.ReviewAdditionSendListener;
import ru.mibevia.reviews.review_addition.interact.task.UpdateDraftTask;
import ru.mibevia.reviews.review_addition.model.AdditionDraft;

public class SendReviewAdditionInteractor {
    private final BgInteractor bgInteractor;
    private final long reviewId;
    private final LoadAdditionDraftInteractor loadInteractor;
    /**
     * This is the same instance as the load interactor's draft, so id and flag changes made here
     * are seen there.
     */
    private AdditionDraft draft;

    private ReviewAdditionSendListener sendListener;

    public SendReviewAdditionInteractor(BgInteractor bgInteractor,
                                        long reviewId,
                                        LoadAdditionDraftInteractor loadInteractor) {
        this.bgInteractor = bgInteractor;
        this.reviewId = reviewId;
        this.loadInteractor = loadInteractor;
        // Takes the load interactor's error-listener slot, which receives load results whenever
        // the draft's isPublishing flag is true, as send sets it.
        this.loadInteractor.setErrorListener(new AdditionDraftLoadListener());
        this.draft = loadInteractor.getDraft();

        bgInteractor.observeTask(UpdateDraftTask.class)
                .setSuccessCallback((SuccessCallback<UpdateDraftTask, AdditionDraft>) this::onDraftUpdated)
                .setErrorCallback((ErrorCallback<UpdateDraftTask>) this::onDraftUpdateFailed)
                .setState(LifecycleState.CREATED)
                .build();
    }

    private void onDraftUpdated(UpdateDraftTask task, AdditionDraft draft) {
        if (sendListener != null) {
            sendListener.onSendSuccess(draft);
        }
    }

    private void onDraftUpdateFailed(UpdateDraftTask task, BgError error) {
        if (sendListener != null) {
            sendListener.onSendError(error.code);
        }
    }

    public void send() {
        // Set before either branch, so a load triggered here reports to this class's listener
        // rather than the upload interactor's.
        draft.isPublishing = true;
        if (draft.id != 0) {
            bgInteractor.executeTask(new UpdateDraftTask(reviewId, draft));
        } else {
            loadInteractor.loadDraft();
        }
    }

    public void setSendListener(ReviewAdditionSendListener listener) {
        this.sendListener = listener;
    }

    public long getReviewId() {
        return reviewId;
    }

    private class AdditionDraftLoadListener implements ReviewAdditionLoadListener {
        @Override
        public void onLoadSuccess(long additionId) {
            // With the id stored, the repeated send takes the update branch. An id of 0 never
            // arrives here, since the load interactor reports it as error 101 instead.
            draft.id = additionId;
            send();
        }

        @Override
        public void onLoadError(int errorCode) {
            if (sendListener != null) {
                sendListener.onSendError(errorCode);
            }
        }
    }
}
