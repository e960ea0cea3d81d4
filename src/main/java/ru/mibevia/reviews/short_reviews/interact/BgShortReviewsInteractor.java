/*
 * Loads short reviews page by page on a background interactor and reports progress and results to
 * one data listener. Load, refresh and load-more calls each start a repository task. The task
 * callbacks registered in the constructor keep a running list of loaded reviews. A first-page
 * result replaces that list, and a next-page result appends to it. The size of the list is the
 * offset that the next page request starts from.
 */
package ru.mibevia.reviews.short_reviews.interact;

import androidx.lifecycle.LifecycleObserver;

import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.interact.callback.ErrorCallback;
import com.norlavia.android.archy.interact.callback.SuccessCallback;
import com.norlavia.android.bg.BgError;

import java.util.ArrayList;
import java.util.List;

import ru.mibevia.reviews.core.utils.CollectionUtils;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.reviews.model.FilterType;
import ru.mibevia.reviews.short_reviews.api.ShortReviewsRepository;
import ru.mibevia.reviews.short_reviews.interact.task.ShortReviewsInitTask;
import ru.mibevia.reviews.short_reviews.interact.task.ShortReviewsMoreTask;
import ru.mibevia.reviews.short_reviews.model.ShortReview;
import ru.mibevia.reviews.short_reviews.model.ShortReviewsResult;

public class BgShortReviewsInteractor implements LifecycleObserver, ShortReviewsInteractor {

    /**
     * Receives all load events. It stays null until setDataListener is called, so that call must
     * come before any load method.
     */
    private ShortReviewsDataListener dataListener;
    private final BgInteractor interactor;
    private final ShortReviewsRepository repository;
    private final FilterSettings filterSettings;

    /**
     * Reviews loaded so far for the current filter. Its size is the offset of the next page
     * request: after 40 reviews are held, the next request starts at 40.
     */
    private List<ShortReview> reviews = new ArrayList<>();

    /**
     * Set from each result as currentPage < pagesCount, and true before any load has finished.
     */
    private boolean hasMorePages;

    public BgShortReviewsInteractor(BgInteractor interactor, FilterSettings filterSettings, ShortReviewsRepository repository) {
        this.interactor = interactor;
        this.repository = repository;

        hasMorePages = true;
        this.filterSettings = filterSettings;

        // Registers the task callbacks once, in the constructor, so task results are routed to the
        // handlers below.
        bindTasks(interactor);
    }

    /**
     * Подгрузка отзывов
     * @param type тип фильтра
     */
    @Override
    public void loadReviews(FilterType type) {
        // The listener hears of the start at once. The task then fetches the first page, and its
        // result replaces the loaded list in onInitTaskSuccess.
        dataListener.onInitStarted();
        interactor.executeTask(new ShortReviewsInitTask(repository, filterSettings, type));
    }

    /**
     * Постраничная подгрузка отзывов
     * @param type тип фильтра
     */
    @Override
    public void loadMoreReviews(FilterType type) {
        // With nothing loaded yet there is no offset to continue from, so a first-page load is
        // made instead, for example after the first load failed.
        if (CollectionUtils.isEmpty(reviews)) {
            loadReviews(type);
            return;
        }
        dataListener.onMoreStarted();
        // The loaded count is the offset: with 20 reviews held, the task asks the repository for
        // the page starting at 20.
        interactor.executeTask(new ShortReviewsMoreTask(repository, filterSettings, type, reviews.size()));
    }

    /**
     * Обновление отзывов
     * @param type тип фильтра
     */
    @Override
    public void refreshReviews(FilterType type) {
        dataListener.onRefreshStarted();
        // Refresh uses the same first-page task as a load. Its result also goes through
        // onInitTaskSuccess, which replaces the list and reports needScrollToTop as true.
        interactor.executeTask(new ShortReviewsInitTask(repository, filterSettings, type));
    }

    /**
     * A null listener is swapped for the no-op Dummy, so later event calls need no null checks.
     */
    @Override
    public void setDataListener(ShortReviewsDataListener listener) {
        if (listener == null) {
            this.dataListener = new ShortReviewsDataListener.Dummy();
        }
        else {
            this.dataListener = listener;
        }
    }

    /**
     * Очистка кэша
     */
    @Override
    public void clearCache() {
        // Only the repository cache is cleared. The list held here is kept until the next
        // first-page result replaces it.
        repository.clearCache();
    }

    private void bindTasks(BgInteractor interactor) {

        // подписываемся на изменение состояния отзывов
        interactor.observeTask(ShortReviewsInitTask.class)
                .setLoadingCallback(task -> onInitTaskStarted(task))
                .setErrorCallback((ErrorCallback<ShortReviewsInitTask>) (task, error) -> onInitTaskError(task, error))
                .setSuccessCallback(
                        (SuccessCallback<ShortReviewsInitTask, ShortReviewsResult>) (task, result) ->
                                onInitTaskSuccess(task, result)
                )
                .build();

        // подписываемся на изменение состояния подгрузки новых отзывов
        interactor.observeTask(ShortReviewsMoreTask.class)
                .setLoadingCallback(task -> onMoreTaskStarted(task))
                .setErrorCallback((ErrorCallback<ShortReviewsMoreTask>) (task, error) -> onMoreTaskError(task, error))
                .setSuccessCallback(
                        (SuccessCallback<ShortReviewsMoreTask, ShortReviewsResult>) (task, result) ->
                                onMoreTaskSuccess(task, result)
                )
                .build();
    }

    private void onInitTaskStarted(ShortReviewsInitTask task) {
        dataListener.onInitStarted();
    }

    private void onInitTaskError(ShortReviewsInitTask task, BgError error) {
        dataListener.onInitFailed();
    }

    private void onInitTaskSuccess(ShortReviewsInitTask task, ShortReviewsResult result) {
        // A null result leaves the list unchanged and sends no event to the listener.
        if (result == null) {
            return;
        }

        // A new list replaces the old one, so a reload or refresh drops the reviews of earlier
        // pages.
        reviews = new ArrayList<>();
        reviews.addAll(result.reviews);
        // More pages remain while the current page is below the page count: page 1 of 3 gives
        // true, page 3 of 3 gives false.
        hasMorePages = result.currentPage < result.pagesCount;

        // Only the new page is passed on, with true because this result starts the list over from
        // the first page.
        dataListener.onReviewsLoaded(result.reviews, hasMorePages, true);
    }

    private void onMoreTaskStarted(ShortReviewsMoreTask task) {
        dataListener.onMoreStarted();
    }

    private void onMoreTaskError(ShortReviewsMoreTask task, BgError error) {
        dataListener.onMoreFailed();
    }

    private void onMoreTaskSuccess(ShortReviewsMoreTask task, ShortReviewsResult result) {
        if (result == null) {
            return;
        }

        // Appends to the existing list, which raises the offset used by the next loadMoreReviews
        // call.
        reviews.addAll(result.reviews);
        hasMorePages = result.currentPage < result.pagesCount;

        // false marks this as a next-page result rather than a first page.
        dataListener.onReviewsLoaded(result.reviews, hasMorePages, false);
    }
}
