/*
 * Background task that fetches frames and generations for one firm and model pair from the
 * repository. call() just delegates to fetchFramesAndGenerations, so the same fetch can also be
 * run directly. The ids are stored exactly as given, nulls included, and any exception from the
 * repository propagates out of call().
 */
package ru.mibevia.reviews.short_review.car_specs.interact.task;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.short_review.car_specs.model.FrameGenerationResult;
import ru.mibevia.reviews.short_review.core.interact.ShortReviewRepository;

public class GetFramesAndGenerationsTask implements BgTask<FrameGenerationResult> {
    private final ShortReviewRepository repository;
    private final Integer firmId;
    private final Integer modelId;

    @Override
    public FrameGenerationResult call() throws Exception {
        return fetchFramesAndGenerations();
    }

    public GetFramesAndGenerationsTask(ShortReviewRepository repository, Integer firmId, Integer modelId) {
        this.repository = repository;
        this.firmId = firmId;
        this.modelId = modelId;
    }

    public FrameGenerationResult fetchFramesAndGenerations() throws Exception {
        return repository.getFramesAndGenerations(firmId, modelId);
    }

}
