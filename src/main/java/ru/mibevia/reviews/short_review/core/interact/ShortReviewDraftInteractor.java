/*
 * Keeps one short-review draft in memory and mirrors it to shared preferences as JSON under a
 * single key, so every setter both mutates the cached draft and rewrites the stored copy. The
 * constructor restores the stored draft, or starts an empty one, and writes it back at once.
 * Remote validation, saving and combined validate-and-save are handed to the background interactor
 * as tasks built from the current draft. Each has a matching observe method that callers subscribe
 * through to get the task's result.
 */
package ru.mibevia.reviews.short_review.core.interact;

import android.content.SharedPreferences;

import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.preferences.StringPrefsParameter;
import com.google.gson.Gson;

import ru.mibevia.reviews.short_review.car_opinion.task.ShortReviewSaveTask;
import ru.mibevia.reviews.short_review.core.experiment.interact.ShortReviewValidateAndSaveTask;
import ru.mibevia.reviews.short_review.core.experiment.model.ShortReviewValidationAndSaveResult;
import ru.mibevia.reviews.short_review.core.interact.task.ShortReviewValidateTask;
import ru.mibevia.reviews.short_review.core.model.ShortReviewDraft;

public class ShortReviewDraftInteractor {
    private final SharedPreferences preferences;
    private final BgInteractor bgInteractor;
    private final Gson gson;
    private final StringPrefsParameter draftParameter;
    /**
     * Cached draft that the getters read; saveDraft and reloadDraft replace it.
     */
    private ShortReviewDraft draft;

    public ShortReviewDraftInteractor(final BgInteractor bgInteractor, final SharedPreferences preferences, final Gson gson) {
        this.preferences = preferences;
        this.bgInteractor = bgInteractor;
        this.gson = gson;
        draftParameter = new StringPrefsParameter(preferences, "SHORT_REVIEW_DRAFT");
        draft = loadDraft();
        if (draft == null) {
            draft = new ShortReviewDraft();
        }
        // Writing at once leaves the preference holding a JSON draft even when no draft was stored
        // before.
        saveDraft(draft);
    }

    public void clearDraft() {
        // clear() removes every key in these preferences, not just the draft. The draft is then
        // replaced with an empty one and written back.
        preferences.edit().clear().apply();
        saveDraft(new ShortReviewDraft());
    }

    public ShortReviewDraft getDraft() {
        return draft;
    }

    public void saveDraft(final ShortReviewDraft draft) {
        this.draft = draft;
        draftParameter.setValue(gson.toJson(draft));
    }

    public void reloadDraft() {
        // Unlike the constructor, no empty-draft fallback is applied here, so the cache becomes
        // whatever Gson parses from the stored string.
        draft = loadDraft();
    }

    public String getPrimaryText(final String defaultValue) {
        final ShortReviewDraft draft = getDraft();
        // A null field falls back to the caller's default. Primary, secondary and tertiary text
        // map to pros, cons and summary.
        return draft.pros != null ? draft.pros : defaultValue;
    }

    public void setPrimaryText(final String text) {
        // Mutates the cached draft in place, then persists the whole draft again.
        draft.pros = text;
        saveDraft(draft);
    }

    public String getSecondaryText(final String defaultValue) {
        final ShortReviewDraft draft = getDraft();
        return draft.cons != null ? draft.cons : defaultValue;
    }

    public void setSecondaryText(final String text) {
        draft.cons = text;
        saveDraft(draft);
    }

    public String getTertiaryText(final String defaultValue) {
        final ShortReviewDraft draft = getDraft();
        return draft.summary != null ? draft.summary : defaultValue;
    }

    public void setTertiaryText(final String text) {
        draft.summary = text;
        saveDraft(draft);
    }

    public void setFlagged(final boolean isChecked) {
        draft.isRecommended = isChecked;
        saveDraft(draft);
    }

    public boolean isFlagged() {
        return draft.isRecommended;
    }

    public void validateDraft(final boolean lastStep) {
        // The key 14 must match the one in observeValidation, or the observer would not receive
        // this task's result.
        bgInteractor.executeTaskFor(new ShortReviewValidateTask(getDraft(), lastStep), Integer.valueOf(14));
    }

    public BgInteractor.BgObserverBuilder<ShortReviewValidateTask, ShortReviewValidationAndSaveResult> observeValidation() {
        return bgInteractor.observeTaskFor(ShortReviewValidateTask.class, Integer.valueOf(14));
    }

    public void saveDraftRemote() {
        // The task gets the same draft instance the setters mutate, not a copy.
        bgInteractor.executeTask(new ShortReviewSaveTask(getDraft()));
    }

    public BgInteractor.BgObserverBuilder<ShortReviewSaveTask, ShortReviewValidationAndSaveResult> observeSave() {
        return bgInteractor.observeTask(ShortReviewSaveTask.class);
    }

    public void validateAndSaveDraft() {
        // Unlike validateDraft, this call and its observer pair by task class alone, without a
        // key.
        bgInteractor.executeTask(new ShortReviewValidateAndSaveTask(getDraft()));
    }

    public BgInteractor.BgObserverBuilder<ShortReviewValidateAndSaveTask, ShortReviewValidationAndSaveResult> observeValidateAndSave() {
        return bgInteractor.observeTask(ShortReviewValidateAndSaveTask.class);
    }

    private ShortReviewDraft loadDraft() {
        // If the stored string is null, Gson returns null, and the constructor then falls back to
        // an empty draft.
        return gson.fromJson((String) draftParameter.getValue(), ShortReviewDraft.class);
    }
}
