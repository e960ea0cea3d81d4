/*
 * Runs the saving of one short review draft as a background task. call() forwards to save(), which
 * hands the draft to ShortReviewRepository.saveShortReview and returns its result unchanged. The
 * repository is looked up from App when the task is constructed, so it has to be registered by
 * then. Any exception from the save propagates to whatever runs the task.
 */
package ru.mibevia.reviews.short_review.car_opinion.task;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.short_review.core.experiment.model.ShortReviewValidationAndSaveResult;
import ru.mibevia.reviews.short_review.core.interact.ShortReviewRepository;
import ru.mibevia.reviews.short_review.core.model.ShortReviewDraft;

public class ShortReviewSaveTask implements BgTask<ShortReviewValidationAndSaveResult> {

    private final ShortReviewDraft draft;
    private final ShortReviewRepository repository;

    public ShortReviewSaveTask(ShortReviewDraft draft) {
        this.draft = draft;
        this.repository = App.getDependency(ShortReviewRepository.class);
    }

    @Override
    public ShortReviewValidationAndSaveResult call() throws Exception {
        return save();
    }

    public ShortReviewValidationAndSaveResult save() throws Exception {
        return repository.saveShortReview(draft);
    }
}
