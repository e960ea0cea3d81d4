/*
 * Loads reviews for the current filter and sort order and keeps the latest result for the reviews
 * fragment. Loads run on the interactor as ReviewsTask or ReviewsMoreTask under key 0.
 * resultObserver is registered on that key between onResume2 and onPause2; it stores each outcome
 * in the fields and calls fragment.render. fillState then copies those fields into the state
 * builders.
 */
package ru.mibevia.reviews.reviews.presenter;

import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.observer.BgValueObserver;
import com.norlavia.android.commons.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.utils.LoadingState;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.reviews.interact.ReviewsMoreTask;
import ru.mibevia.reviews.reviews.interact.ReviewsTask;
import ru.mibevia.reviews.reviews.manager.ReviewsRepository;
import ru.mibevia.reviews.reviews.model.Advert;
import ru.mibevia.reviews.reviews.model.FilterState;
import ru.mibevia.reviews.reviews.model.Review;
import ru.mibevia.reviews.reviews.model.ReviewsResult;
import ru.mibevia.reviews.reviews.model.ReviewsState;
import ru.mibevia.reviews.reviews.model.SortOrder;
import ru.mibevia.reviews.reviews.ui.ReviewsFragment;
import ru.mibevia.reviews.settings.manager.SettingsManager;

public class ReviewsPresenter extends BasePresenter {

    private final ReviewsFragment fragment;
    private final SettingsManager settingsManager;
    private final ReviewsRepository reviewsRepository;

    /**
     * After construction, these fields are written only by startLoading, applyResult and the
     * observer callbacks, and are read by fillState.
     */
    private LoadingState loadingState;
    private List<Review> reviews;
    private Advert advert;
    private boolean hasMore;
    private int totalCount;
    private int shortReviewsCount;

    public ReviewsPresenter(ReviewsFragment fragment) {
        this.fragment = fragment;
        settingsManager = App.getDependency(SettingsManager.class);
        reviewsRepository = App.getDependency(ReviewsRepository.class);

        reviews = new ArrayList<>();
        // hasMore starts true, so before any result arrives the state reports that more reviews
        // may follow.
        hasMore = true;
    }

    @Override
    public void onResume2() {

        // The observer is registered before loadReviews runs, so it is attached to key 0 when the
        // task is started.
        interactor.register(Integer.valueOf(0), resultObserver);

        boolean refresh = false;
        boolean loadNext = false;

        loadReviews(refresh, loadNext);

        // When the repository already holds a result, it is applied at once and the fragment
        // renders without waiting for the new load.
        ReviewsResult reviews = reviewsRepository.getCachedReviews();
        if (reviews != null) {
            applyResult(reviews);
        }
    }

    @Override
    public void onPause2() {
        interactor.unregister(Integer.valueOf(0), resultObserver);
    }

    private void startLoading() {
        loadingState = new LoadingState(-1);
    }

    public void loadReviews(boolean refresh, boolean loadNext) {

        startLoading();

        // Settings and sort order are read at call time, so changes saved through FilterPresenter
        // apply to the next load.
        FilterSettings filterSettings = settingsManager.getFilterSettings();
        SortOrder sortOrder = settingsManager.getSortOrder();

        // loadNext wins: when both flags are true a ReviewsMoreTask runs and refresh is ignored.
        // Both task kinds use key 0, so their results reach the same observer.
        if (loadNext) {
            interactor.execute(
                    new ReviewsMoreTask(
                            filterSettings,
                            sortOrder
                    ), Integer.valueOf(0)
            );
        }
        else {
            interactor.execute(new ReviewsTask(
                            filterSettings,
                            sortOrder,
                            refresh
                    ), Integer.valueOf(0)
            );
        }
    }


    public void fillState(ReviewsState.Builder reviewsBuilder, FilterState.Builder filterBuilder) {

        final FilterSettings filterSettings = settingsManager.getFilterSettings();

        reviewsBuilder
                .setReviewsAndLoadingState(reviews, loadingState)
                .setHasMore(hasMore)
                .setMultipleResult(filterSettings.filter)
                .setShortReviewsCount(shortReviewsCount)
                .setAdvert(advert);

        // When the list is empty the review count is 0 whatever totalCount holds.
        filterBuilder.setReviewsCount(reviews.isEmpty() ? 0 : totalCount);
    }


    private void applyResult(ReviewsResult result) {
        loadingState = new LoadingState(1);
        // The list is replaced with a new one holding only result.reviews.items, not appended to,
        // so earlier items stay only if the result carries them.
        reviews = new ArrayList<>();
        reviews.addAll(result.reviews.items);
        hasMore = result.reviews.hasMore;
        totalCount = result.reviewsCount;
        shortReviewsCount = result.shortReviewsCount;
        advert = result.bullsInfo;

        fragment.render();
    }

    private final BgValueObserver<ReviewsResult> resultObserver = new BgValueObserver<ReviewsResult>() {

        @Override
        public void onFailed(BgError error) {
            loadingState = new LoadingState(2, error);
            fragment.render();
        }

        @Override
        public void onValue(ReviewsResult value) {
            applyResult(value);
        }

        @Override
        public void onLoaded() {
            loadingState = new LoadingState(0);
            fragment.render();
        }
    };
}
