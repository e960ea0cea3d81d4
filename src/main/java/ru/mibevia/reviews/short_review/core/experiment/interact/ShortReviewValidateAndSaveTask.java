/*
 * Background task that sends a draft for server validation, saves it when no error blocks it, and
 * returns the repository's result.
 */
package ru.mibevia.reviews.short_review.core.experiment.interact;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.short_review.core.experiment.model.ShortReviewValidationAndSaveResult;
import ru.mibevia.reviews.short_review.core.interact.ShortReviewRepository;
import ru.mibevia.reviews.short_review.core.model.ShortReviewDraft;

public class ShortReviewValidateAndSaveTask implements BgTask<ShortReviewValidationAndSaveResult> {
    private final ShortReviewDraft draft;
    private final ShortReviewRepository repository;

    public ShortReviewValidateAndSaveTask(ShortReviewDraft draft) {
        // The draft is held by reference, so edits made to this same object before the task runs
        // are sent too.
        this.draft = draft;
        // The repository is resolved from the app dependency graph at construction, so the task
        // must be created after that graph is set up.
        repository = App.getDependency(ShortReviewRepository.class);
    }

    @Override
    public ShortReviewValidationAndSaveResult call() throws Exception {
        return validateAndSave();
    }

    public ShortReviewValidationAndSaveResult validateAndSave() throws Exception {
        return repository.validateAndSave(draft);
    }
}
