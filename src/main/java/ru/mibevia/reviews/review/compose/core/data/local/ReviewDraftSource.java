/*
 * Keeps one review draft in SharedPreferences as a Gson JSON string under a single key. Saving
 * serializes the whole draft over the previous value. Loading deserializes it and, when parsing
 * yields null, stores and returns a new empty draft. The photo update reads the stored draft,
 * replaces only its photo list and writes it back. Clearing removes the key.
 */
package ru.mibevia.reviews.review.compose.core.data.local;

import android.content.SharedPreferences;

import com.norlavia.android.archy.preferences.StringPrefsParameter;
import com.google.gson.Gson;

import java.util.List;

import ru.mibevia.reviews.review.compose.core.model.ComposeReviewDraft;
import ru.mibevia.reviews.review_addition.model.Media;

/**
 * Работа с черновиком для совершения сохраниния/загрузки локального черновика
 */
public class ReviewDraftSource {

    /**
     * Ключ доступа к {@link SharedPreferences}, по которому
     * получаем json объект черновика
     */
    private static final String DRAFT_KEY = "COMPOSE_REVIEW_DRAFT";

    private final Gson gson;
    private SharedPreferences preferences;
    private StringPrefsParameter draftParameter;

    public ReviewDraftSource(Gson gson, SharedPreferences preferences) {
        this.gson = gson;
        this.preferences = preferences;
        this.draftParameter = new StringPrefsParameter(preferences, DRAFT_KEY);
    }

    /**
     * Сохраняет черновик локально
     */
    public void saveDraft(ComposeReviewDraft draft) {
        draftParameter.setValue(gson.toJson(draft));
    }

    /**
     * Returns a non-null draft when parsing yields null, by creating a new one and persisting it
     * at once, so later reads see the same empty state.
     */
    public ComposeReviewDraft loadDraft() {
        ComposeReviewDraft draft;

        draft = gson.fromJson(draftParameter.getValue(), ComposeReviewDraft.class);

        if (draft == null) {
            draft = new ComposeReviewDraft();
            saveDraft(draft);
        }

        return draft;
    }

    /**
     * Expects a draft already stored, for example by loadDraft; only the photos field is replaced,
     * and the other fields keep their stored values.
     */
    public void saveDraftPhotos(List<Media> photos) {
        ComposeReviewDraft draft = gson.fromJson(draftParameter.getValue(), ComposeReviewDraft.class);
        draft.photos = photos;
        saveDraft(draft);
    }

    /**
     * Удаляет черновик локально
     */
    public void clearDraft() {
        // Removes the key through the editor rather than through draftParameter; apply() queues
        // the write to disk asynchronously.
        preferences.edit().remove(DRAFT_KEY).apply();
    }
}
