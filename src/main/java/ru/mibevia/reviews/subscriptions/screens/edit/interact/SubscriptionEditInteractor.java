/*
 * Loads subscription reviews through background tasks and forwards their progress to one optional
 * listener. The constructor registers observers for both task classes on the BgInteractor;
 * loadReviews and loadMoreReviews then only create and execute tasks, and the observers' loading,
 * error and success callbacks relay to the listener. A first-page result is reported with
 * isRefresh true and a further page with false; both work out hasMore from the page numbers in the
 * returned data. reset clears the repository cache and nothing else.
 */
package ru.mibevia.reviews.subscriptions.screens.edit.interact;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.interact.callback.ErrorCallback;
import com.norlavia.android.archy.interact.callback.SuccessCallback;
import com.norlavia.android.bg.BgError;

import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.reviews.model.ReviewsData;
import ru.mibevia.reviews.reviews.model.SortOrder;
import ru.mibevia.reviews.subscriptions.interact.SubscriptionsMoreReviewsTask;
import ru.mibevia.reviews.subscriptions.interact.SubscriptionsReviewsTask;
import ru.mibevia.reviews.subscriptions.manager.SubscriptionsRepository;

public class SubscriptionEditInteractor {

  @NonNull private final SubscriptionsRepository repository;
  @NonNull private final BgInteractor interactor;
  @Nullable private ReviewsDataListener listener;
  /**
   * Holds the value computed from the most recent successful result of either task.
   */
  private boolean hasMore;

  public SubscriptionEditInteractor(@NonNull SubscriptionsRepository repository,
                                    @NonNull BgInteractor interactor) {
    this.repository = repository;
    this.interactor = interactor;
    // Observers are registered here, before any task can be executed, so no callback of a task
    // started through this object is missed.
    bindTasks(interactor);
  }

  public void loadReviews(@Nullable FilterSettings filterSettings,
                          @Nullable SortOrder sortOrder) {
    final SubscriptionsReviewsTask task = new SubscriptionsReviewsTask(filterSettings, sortOrder);
    interactor.executeTask(task);
  }

  public void loadMoreReviews(@Nullable FilterSettings filterSettings,
                              @Nullable SortOrder sortOrder,
                              int page) {
    final SubscriptionsMoreReviewsTask task = new SubscriptionsMoreReviewsTask(filterSettings, sortOrder, page);
    interactor.executeTask(task);
  }

  public void reset() {
    repository.clearCache();
  }

  /**
   * May be swapped or set to null at any time; every callback checks for null, so events arriving
   * with no listener are dropped.
   */
  public void setListener(@Nullable ReviewsDataListener listener) {
    this.listener = listener;
  }

  private void bindTasks(@NonNull BgInteractor interactor) {
    // The casts pick the callback interface each method reference should implement.
    interactor.observeTask(SubscriptionsReviewsTask.class)
      .setLoadingCallback(this::onReviewsStarted)
      .setErrorCallback((ErrorCallback<SubscriptionsReviewsTask>) this::onReviewsError)
      .setSuccessCallback((SuccessCallback<SubscriptionsReviewsTask, ReviewsData>) this::onReviewsLoaded)
      .build();
    interactor.observeTask(SubscriptionsMoreReviewsTask.class)
      .setLoadingCallback(this::onMoreReviewsStarted)
      .setErrorCallback((ErrorCallback<SubscriptionsMoreReviewsTask>) this::onMoreReviewsError)
      .setSuccessCallback((SuccessCallback<SubscriptionsMoreReviewsTask, ReviewsData>) this::onMoreReviewsLoaded)
      .build();
  }

  private void onReviewsStarted(@NonNull SubscriptionsReviewsTask task) {
    if (listener != null) {
      listener.onLoadStarted();
    }
  }

  private void onReviewsError(@NonNull SubscriptionsReviewsTask task,
                              @Nullable BgError error) {
    if (listener != null) {
      listener.onLoadError(error);
    }
  }

  private void onReviewsLoaded(@NonNull SubscriptionsReviewsTask task,
                               @Nullable ReviewsData data) {
    // A null result is ignored silently: the listener hears nothing and hasMore keeps its previous
    // value.
    if (data == null) {
      return;
    }

    // For example, page 2 of 5 gives true, and page 5 of 5 gives false.
    hasMore = data.currentPage < data.pagesCount;

    if (listener != null) {
      listener.onDataLoaded(data, true, hasMore);
    }
  }

  private void onMoreReviewsStarted(@NonNull SubscriptionsMoreReviewsTask task) {
    if (listener != null) {
      listener.onLoadStarted();
    }
  }

  private void onMoreReviewsError(@NonNull SubscriptionsMoreReviewsTask task,
                                  @Nullable BgError error) {
    if (listener != null) {
      listener.onLoadError(error);
    }
  }

  private void onMoreReviewsLoaded(@NonNull SubscriptionsMoreReviewsTask task,
                                   @Nullable ReviewsData data) {
    if (data == null) {
      return;
    }

    // Same rule as the first-page load, but the result is reported with isRefresh false.
    hasMore = data.currentPage < data.pagesCount;

    if (listener != null) {
      listener.onDataLoaded(data, false, hasMore);
    }
  }

  /**
   * Both tasks share onLoadStarted and onLoadError, so the listener cannot tell a first-page
   * failure from a further-page one.
   */
  public interface ReviewsDataListener {
    void onLoadStarted();
    void onLoadError(@Nullable BgError error);
    void onDataLoaded(@NonNull ReviewsData data, boolean isRefresh, boolean hasMore);
  }
}
