/*
 * Wraps one repository validation call in a background task. The constructor captures the draft
 * and the save flag, and it looks up the repository once. call delegates to validate, which passes
 * both values to the repository and returns its result unchanged.
 */
package ru.mibevia.reviews.short_review.core.interact.task;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.short_review.core.experiment.model.ShortReviewValidationAndSaveResult;
import ru.mibevia.reviews.short_review.core.interact.ShortReviewRepository;
import ru.mibevia.reviews.short_review.core.model.ShortReviewDraft;

public class ShortReviewValidateTask implements BgTask<ShortReviewValidationAndSaveResult> {
    private final ShortReviewDraft draft;
    private final ShortReviewRepository repository;
    private final boolean save;

    public ShortReviewValidateTask(ShortReviewDraft draft, boolean save) {
        this.draft = draft;
        this.save = save;
        // The repository is resolved when the task is built, not when it runs, so call and any
        // direct validate call use the same instance.
        this.repository = App.getDependency(ShortReviewRepository.class);
    }

    @Override
    public ShortReviewValidationAndSaveResult call() throws Exception {
        return validate();
    }

    /**
     * Public so callers can also run the check synchronously; any exception from the repository
     * propagates unchanged.
     */
    public ShortReviewValidationAndSaveResult validate() throws Exception {
        return repository.validate(draft, save);
    }
}
