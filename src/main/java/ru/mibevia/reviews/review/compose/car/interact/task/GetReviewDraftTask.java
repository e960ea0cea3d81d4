/*
 * Background task that fetches a review draft from the compose repository. call() delegates to
 * loadDraft(), which passes the draft given at construction to repository.fetchDraft and returns
 * its result. The repository is resolved once from the app dependency container when the task is
 * built.
 */
package ru.mibevia.reviews.review.compose.car.interact.task;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.review.compose.core.data.ComposeReviewRepository;
import ru.mibevia.reviews.review.compose.core.model.ComposeReviewDraft;

public class GetReviewDraftTask implements BgTask<ComposeReviewDraft> {

    private final ComposeReviewRepository repository;
    private final ComposeReviewDraft draft;

    public GetReviewDraftTask(final ComposeReviewDraft draft) {
        this.draft = draft;
        this.repository = App.getDependency(ComposeReviewRepository.class);
    }

    /**
     * Exceptions from the repository reach the caller.
     */
    @Override
    public ComposeReviewDraft call() throws Exception {
        return loadDraft();
    }

    /**
     * Being public, this can also be called directly, which runs the fetch on the caller's thread.
     */
    public ComposeReviewDraft loadDraft() throws Exception {
        return repository.fetchDraft(draft);
    }
}
