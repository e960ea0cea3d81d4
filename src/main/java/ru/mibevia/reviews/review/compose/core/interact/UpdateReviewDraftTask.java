/*
 * Background task that sends one draft to the server through ComposeReviewRepository.updateDraft
 * and yields the draft the repository returns; ReviewDraftInteractor forwards a non-null result to
 * its listener.
 */
package ru.mibevia.reviews.review.compose.core.interact;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.review.compose.core.data.ComposeReviewRepository;
import ru.mibevia.reviews.review.compose.core.model.ComposeReviewDraft;

public class UpdateReviewDraftTask implements BgTask<ComposeReviewDraft> {

    private final ComposeReviewRepository repository;

    private final ComposeReviewDraft draft;

    public UpdateReviewDraftTask(ComposeReviewDraft draft) {
        this.draft = draft;
        // The repository is taken from the app's dependency container when the task is built, not
        // when it runs.
        this.repository = App.getDependency(ComposeReviewRepository.class);
    }

    @Override
    public ComposeReviewDraft call() throws Exception {
        // Any exception from the repository propagates out of call to the background system.
        return repository.updateDraft(draft);
    }
}
