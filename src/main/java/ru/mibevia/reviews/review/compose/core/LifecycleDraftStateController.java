/*
 * Keeps the in-memory review draft in step with the interactor across the Android lifecycle. It
 * also keeps a snapshot, savedDraft, that marks what was last published or loaded. On creation it
 * reads the draft from the interactor and restores the snapshot from the state registry, falling
 * back to a copy of the draft. On resume it either reloads the draft directly or asks for a load
 * whose result may replace both draft and snapshot. On pause it always saves locally, and it
 * publishes only when the draft differs from the snapshot and no opt-out flag is set.
 */
package ru.mibevia.reviews.review.compose.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norlavia.android.archy.state.ParcelableStateProperty;
import com.norlavia.android.archy.state.StateRegistry;

import java.util.List;

import ru.mibevia.reviews.review.compose.car.callback.LoadReviewDraftListener;
import ru.mibevia.reviews.review.compose.core.interact.ReviewDraftInteractor;
import ru.mibevia.reviews.review.compose.core.model.ComposeReviewDraft;
import ru.mibevia.reviews.review_addition.model.Media;

public class LifecycleDraftStateController implements LifecycleObserver {

    private final ReviewDraftInteractor interactor;
    private final ParcelableStateProperty<ComposeReviewDraft> draftState
            = new ParcelableStateProperty<>("old_review_draft_property");
    private boolean saveOnPause = true;
    private boolean reloadOnResume;
    private LoadingDraftListener loadingListener;
    private boolean saveSkipped;
    private ComposeReviewDraft savedDraft;
    public ComposeReviewDraft draft;

    public LifecycleDraftStateController(ReviewDraftInteractor interactor, Lifecycle lifecycle, StateRegistry stateRegistry) {
        this.interactor = interactor;

        stateRegistry.register(draftState);

        draft = interactor.getDraft();
        // The snapshot is kept in the state registry, so after a restore it is compared against,
        // not a fresh copy.
        savedDraft = draftState.getValueOr(new ComposeReviewDraft(draft));
        subscribeToDraftLoads();

        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // One-shot flag: after flagRestoreOnResume, the next resume takes the interactor's draft
        // and skips the load request.
        if (reloadOnResume) {
            draft = interactor.getDraft();
            reloadOnResume = false;
            return;
        }

        refreshDraft();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        interactor.saveDraft(draft);
        draftState.setValue(savedDraft);

        // Publishing needs all three conditions. Any time they fail, both opt-out flags are reset,
        // so disableSaveOnPause and flagSkipSave last for exactly one pause.
        if (saveOnPause && hasUnsavedChanges() && !saveSkipped) {
            interactor.publishDraft(draft);
        } else {
            saveOnPause = true;
            saveSkipped = false;
        }
    }

    public void disableSaveOnPause() {
        saveOnPause = false;
    }

    public void refreshDraft() {
        interactor.requestDraftLoad(draft);
    }

    /**
     * Saves the draft with the looked-up firm and model and returns their names joined by a space.
     * It reads both names directly, so both lookups must return a value.
     */
    public String selectFirmAndModel(Integer firmId, Integer modelId) {
        draft.firm = interactor.findFirm(firmId);
        draft.model = interactor.findModel(firmId, modelId);
        interactor.saveDraft(draft);
        return String.format("%s %s", draft.firm.name, draft.model.name);
    }

    public void flagRestoreOnResume() {
        reloadOnResume = true;
    }

    public void flagSkipSave() {
        saveSkipped = true;
    }

    public void setPhotos(List<Media> photos) {
        draft.photos = photos;
    }

    public void setLoadingListener(LoadingDraftListener listener) {
        loadingListener = listener;
    }

    private void subscribeToDraftLoads() {
        interactor.setListener(new LoadReviewDraftListener() {
            @Override
            public void onLoadingStarted() {
                if (loadingListener != null) {
                    loadingListener.onNoDraft();
                }
            }

            @Override
            public void onDraftLoaded(ComposeReviewDraft draft) {
                // Only a strictly newer lastModified replaces the current draft and resets the
                // snapshot. For example, local 100 against loaded 90 keeps the local draft. The
                // listener is told about the loaded draft either way.
                if (draft.lastModified > LifecycleDraftStateController.this.draft.lastModified) {
                    LifecycleDraftStateController.this.draft = draft;
                    draftState.setValue(savedDraft = new ComposeReviewDraft(LifecycleDraftStateController.this.draft));
                }

                if (loadingListener != null) {
                    loadingListener.onDraftLoaded(draft);
                }
            }

            @Override
            public void onLoadFailed(int code) {
                if (loadingListener != null) {
                    loadingListener.onLoadError(code);
                }
            }
        });
    }

    private boolean hasUnsavedChanges() {
        // With no snapshot there are never unsaved changes, so nothing is published.
        return savedDraft != null && !draft.equals(savedDraft);
    }

    public interface LoadingDraftListener {

        void onNoDraft();

        void onLoadError(int code);

        void onDraftLoaded(ComposeReviewDraft draft);

    }
}
