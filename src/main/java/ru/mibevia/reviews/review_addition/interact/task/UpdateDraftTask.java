/*
 * Background task that sends a draft for one review to the repository and returns the
 * AdditionDraft the repository gives back. call() delegates to updateDraft(), and the repository
 * is looked up once, when the task is built.
 */
package ru.mibevia.reviews.review_addition.interact.task;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.review_addition.api.ReviewAdditionRepository;
import ru.mibevia.reviews.review_addition.model.AdditionDraft;

public class UpdateDraftTask implements BgTask<AdditionDraft> {

  private final long reviewId;

  private final AdditionDraft draft;
  private final ReviewAdditionRepository repository;

  public UpdateDraftTask(long reviewId, AdditionDraft draft) {
    this.reviewId = reviewId;
    this.draft = draft;
    this.repository = App.getDependency(ReviewAdditionRepository.class);
  }

  @Override
  public AdditionDraft call() throws Exception {
    return updateDraft();
  }

  public AdditionDraft updateDraft() throws Exception {
    return repository.updateDraft(reviewId, draft);
  }

}
