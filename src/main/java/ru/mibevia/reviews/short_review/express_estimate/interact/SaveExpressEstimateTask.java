/*
 * Background task that passes one filled-in estimate model to the short-review repository and
 * returns whatever result the repository gives. The controller builds it and runs it through the
 * background interactor, whose observer then reacts to success or failure.
 */
package ru.mibevia.reviews.short_review.express_estimate.interact;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.short_review.core.interact.ShortReviewRepository;
import ru.mibevia.reviews.short_review.express_estimate.model.ExpressEstimateModel;
import ru.mibevia.reviews.short_review.express_estimate.model.ExpressEstimateResult;

public class SaveExpressEstimateTask implements BgTask<ExpressEstimateResult> {
  private final ExpressEstimateModel model;
  private final ShortReviewRepository repository;

  public SaveExpressEstimateTask(ExpressEstimateModel model, ShortReviewRepository repository) {
    this.model = model;
    this.repository = repository;
  }

  @Override
  public ExpressEstimateResult call() throws Exception {
    return save();
  }

  /**
   * Also callable directly; call() just delegates here, so exceptions from the repository
   * propagate unchanged.
   */
  public ExpressEstimateResult save() throws Exception {
    return repository.saveExpressEstimate(model);
  }
}
