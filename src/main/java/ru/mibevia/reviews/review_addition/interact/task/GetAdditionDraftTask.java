/*
 * Background task that fetches the stored addition draft for one review from the repository.
 * call() only delegates to loadDraft(), so the fetch can also be run directly, and any repository
 * exception passes straight to the caller.
 */
package ru.mibevia.reviews.review_addition.interact.task;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.review_addition.api.ReviewAdditionRepository;
import ru.mibevia.reviews.review_addition.model.AdditionDraft;

public class GetAdditionDraftTask implements BgTask<AdditionDraft> {

  private final long reviewId;
  private ReviewAdditionRepository repository;

  public GetAdditionDraftTask(long reviewId) {
    this.reviewId = reviewId;
    this.repository = App.getDependency(ReviewAdditionRepository.class);
  }

  @Override
  public AdditionDraft call() throws Exception {
    return loadDraft();
  }

  public AdditionDraft loadDraft() throws Exception {
    return repository.getDraft(reviewId);
  }

}
