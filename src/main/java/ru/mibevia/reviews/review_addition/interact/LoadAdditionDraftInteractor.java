/*
 * Holds the one AdditionDraft that the send and upload interactors share. It takes the draft from
 * a registered state property when one is stored, and fetches the draft's server id with a
 * background task. Each of those interactors installs one listener here. The draft's isPublishing
 * flag routes a load's outcome: true reaches the listener given to setErrorListener, false reaches
 * the one given to setSuccessListener.
 */
package ru.mibevia.reviews.review_addition.interact;

import androidx.lifecycle.LifecycleObserver;

import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.interact.LifecycleState;
import com.norlavia.android.archy.interact.callback.ErrorCallback;
import com.norlavia.android.archy.interact.callback.SuccessCallback;
import com.norlavia.android.archy.state.ParcelableStateProperty;
import com.norlavia.android.archy.state.StateRegistry;
import com.norlavia.android.bg.BgError;

import ru.mibevia.reviews.review_addition.callback.ReviewAdditionLoadListener;
import ru.mibevia.reviews.review_addition.interact.task.GetAdditionDraftTask;
import ru.mibevia.reviews.review_addition.model.AdditionDraft;

public class LoadAdditionDraftInteractor implements LifecycleObserver {
    private final BgInteractor bgInteractor;
    private final long reviewId;
    private final ParcelableStateProperty<AdditionDraft>
            draftProperty = new ParcelableStateProperty<>("cache_temporary_post");
    private AdditionDraft draft;
    /**
     * Set when a fetch starts and cleared on either outcome; while it is set, loadDraft does
     * nothing, so repeated calls start only one task.
     */
    private boolean loading;
    private ReviewAdditionLoadListener successListener;
    private ReviewAdditionLoadListener errorListener;

    public LoadAdditionDraftInteractor(BgInteractor bgInteractor, long reviewId, StateRegistry stateRegistry) {
        this.bgInteractor = bgInteractor;
        this.reviewId = reviewId;

        stateRegistry.register(draftProperty);

        // Наблюдаем за задачей загрузки
        bgInteractor.observeTask(GetAdditionDraftTask.class)
                .setSuccessCallback((SuccessCallback<GetAdditionDraftTask, AdditionDraft>) this::onDraftLoaded)
                .setErrorCallback((ErrorCallback<GetAdditionDraftTask>) this::onDraftLoadFailed)
                .setState(LifecycleState.CREATED)
                .build();

        initDraft();
    }

    /**
     * The parameter shadows the field: the loaded draft only supplies its id, and the held draft,
     * whose isPublishing flag picks the listener, is not replaced.
     */
    private void onDraftLoaded(GetAdditionDraftTask task, AdditionDraft draft) {
        loading = false;

        if (draft == null) {
            draft = new AdditionDraft();
        }
        // A draft without a server id fails like a failed load (101, as getDraft reports it):
        // forwarded as id 0, send() would only load it again, without end.
        if (draft.id == 0) {
            onDraftLoadFailed(task, new BgError(101));
            return;
        }

        // send sets isPublishing true and the upload methods set it false, so each load reports
        // back to whichever interactor set the flag last.
        if (this.draft.isPublishing) {
            errorListener.onLoadSuccess(draft.id);
        } else {
            successListener.onLoadSuccess(draft.id);
        }
    }

    private void onDraftLoadFailed(GetAdditionDraftTask task, BgError error) {
        loading = false;

        if (this.draft.isPublishing) {
            errorListener.onLoadError(error.code);
        } else {
            successListener.onLoadError(error.code);
        }
    }

    /**
     * Returns the held instance itself; the other interactors keep this reference and write id,
     * flag and media changes into it.
     */
    public AdditionDraft getDraft() {
        return draft;
    }

    public void saveDraft() {
        draftProperty.setValue(draft);
    }

    public void loadDraft() {
        if (!loading) {
            loading = true;
            bgInteractor.executeTaskAlt(new GetAdditionDraftTask(reviewId));
        }
    }

    public void setSuccessListener(ReviewAdditionLoadListener listener) {
        this.successListener = listener;
    }

    public void setErrorListener(ReviewAdditionLoadListener listener) {
        this.errorListener = listener;
    }

    /**
     * Uses a stored draft if there is one; otherwise it creates a draft and stores it at once, so
     * the field and the property hold the same object.
     */
    private void initDraft() {
        AdditionDraft value = draftProperty.getValue();

        if (value != null) {
            draft = value;
        } else {
            draft = new AdditionDraft();
            draftProperty.setValue(draft);
        }
    }
}
