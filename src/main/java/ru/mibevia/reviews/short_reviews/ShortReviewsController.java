/*
 * Drives the short-reviews screen: it wires widget callbacks to the reviews and votes interactors,
 * receives their progress and result callbacks, and switches the loading, refresh, empty and list
 * widgets to match. The selected filter is kept only in SharedPreferences under one key, so every
 * load, retry, refresh and load-more reads it again through currentFilter(). The first load starts
 * on the lifecycle's ON_CREATE, after the constructor has registered every listener. Changing the
 * filter stores the new value, reloads and logs an analytics event. Loaded reviews are trimmed on
 * the client to the section that matches the active filter before they are shown.
 */
package ru.mibevia.reviews.short_reviews;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norlavia.android.archy.preferences.StringPrefsParameter;
import com.norlavia.android.archy.toast.Toaster;
import com.norlavia.android.archy.widget.loading.LoadingWidget;
import com.norlavia.android.archy.widget.refresh.SwipeToRefreshWidget;

import java.util.List;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.utils.CollectionUtils;
import ru.mibevia.reviews.core.widget.ScrollUpRecyclerViewControl;
import ru.mibevia.reviews.reviews.model.FilterType;
import ru.mibevia.reviews.short_reviews.interact.ShortReviewsDataListener;
import ru.mibevia.reviews.short_reviews.interact.ShortReviewsInteractor;
import ru.mibevia.reviews.short_reviews.interact.ShortReviewsVotesDataListener;
import ru.mibevia.reviews.short_reviews.interact.ShortReviewsVotesInteractor;
import ru.mibevia.reviews.short_reviews.model.ShortReview;
import ru.mibevia.reviews.short_reviews.model.ShortReviewsVoteResult;
import ru.mibevia.reviews.short_reviews.ui.ShortReviewsMenuWidget;
import ru.mibevia.reviews.short_reviews.ui.ShortReviewsRouter;
import ru.mibevia.reviews.short_reviews.ui.ShortReviewsWidget;
import ru.mibevia.reviews.short_reviews.view.FilterViewBehavior;
import ru.mibevia.reviews.short_reviews.widget.EmptyResultWidget;
import ru.mibevia.reviews.short_reviews.widget.FilterWidget;

public class ShortReviewsController implements LifecycleObserver, ShortReviewsDataListener,
                                        ShortReviewsVotesDataListener {

    private final FilterWidget        filterWidget;
    private final EmptyResultWidget   emptyResultWidget;
    private final LoadingWidget       loadingWidget;
    private final SwipeToRefreshWidget swipeToRefresh;
    private final ShortReviewsWidget  reviewsWidget;

    private final ShortReviewsInteractor interactor;
    private final Toaster                toaster;
    private final FilterViewBehavior     filterBehavior;
    private final Analytics              analytics;

    /**
     * Holds the selected FilterType by its enum name; when nothing is stored, currentFilter()
     * treats it as NONE.
     */
    private final StringPrefsParameter filterPrefs;

    public ShortReviewsController(@NonNull Context context,
                           @NonNull FilterWidget filterWidget,
                           @NonNull EmptyResultWidget emptyResultWidget,
                           @NonNull LoadingWidget loadingWidget,
                           @NonNull SwipeToRefreshWidget swipeToRefresh,
                           @NonNull ShortReviewsWidget reviewsWidget,
                           @NonNull ShortReviewsMenuWidget menuWidget,
                           @NonNull ShortReviewsInteractor interactor,
                           @NonNull ShortReviewsVotesInteractor voteInteractor,
                           @NonNull ShortReviewsRouter router,
                           @NonNull Toaster toaster,
                           @NonNull Lifecycle lifecycle,
                           @NonNull ScrollUpRecyclerViewControl scrollControl,
                           @NonNull FilterViewBehavior filterViewBehavior,
                           @NonNull SharedPreferences preferences,
                           @NonNull Analytics analytics,
                           boolean isSavedInstanceState,
                           boolean isCarOpinions,
                           boolean isPlain) {
        this.filterWidget = filterWidget;
        this.emptyResultWidget = emptyResultWidget;
        this.loadingWidget = loadingWidget;
        this.swipeToRefresh = swipeToRefresh;
        this.reviewsWidget = reviewsWidget;
        this.interactor = interactor;
        this.toaster = toaster;
        // The add button and the write-review click make the same choice: car opinion when
        // isCarOpinions is true, car specifications otherwise.
        menuWidget.setAddListener(() -> switchRouter(isCarOpinions, router));
        this.filterBehavior = filterViewBehavior;
        this.analytics = analytics;
        this.filterPrefs = new StringPrefsParameter(preferences, "short_review_filter");

        // Both interactors report back to this controller, so these must be set before any load
        // here or in onCreate can deliver results.
        interactor.setDataListener(this);
        voteInteractor.setDataListener(this);

        // Retry and pull-to-refresh read the stored filter at the moment of the click, not at
        // construction.
        this.loadingWidget.setRetryClickListener(() -> retryLoad(interactor));
        this.swipeToRefresh.setRefreshListener(() -> refreshLoad(interactor));

        this.reviewsWidget.setRefreshing(isPlain);
        // Votes go straight to the votes interactor; progress and results come back through
        // onVoteStarted and onVoteResult.
        this.reviewsWidget.setVoteClickListener(voteInteractor::vote);
        this.reviewsWidget.setLoadMoreListener(() -> loadMore(interactor));
        this.reviewsWidget.setRetryListener(() -> reloadReviews(interactor));
        this.reviewsWidget.setWriteReviewClickListener((view) -> switchRouterOnClick(isCarOpinions, router, view));

        this.emptyResultWidget.setFilterResetListener(this::resetFilter);

        // Pixel threshold for one scroll step, compared with dy in onScrolled.
        int buttonScreenFraction = context.getResources()
            .getDimensionPixelSize(R.dimen.scroll_to_top_button_hide);

        setupScrollListener(scrollControl, isPlain, buttonScreenFraction);

        // A fresh screen clears the interactor's cache; a screen restored from saved state keeps
        // it.
        if (!isSavedInstanceState) {
            interactor.clearCache();
        }

        // Registered last: a lifecycle observer is brought up to the owner's current state when
        // added, so ON_CREATE may fire right here and must find every listener already wired.
        lifecycle.addObserver(this);
    }

    private static void switchRouter(boolean isCarOpinionMode, @NonNull ShortReviewsRouter router) {
        if (isCarOpinionMode) {
            router.openCarOpinion();
        } else {
            router.openCarSpecifications();
        }
    }

    private void retryLoad(@NonNull ShortReviewsInteractor interactor) {
        interactor.loadReviews(currentFilter());
    }

    private void refreshLoad(@NonNull ShortReviewsInteractor interactor) {
        interactor.refreshReviews(currentFilter());
    }

    private void loadMore(@NonNull ShortReviewsInteractor interactor) {
        interactor.loadMoreReviews(currentFilter());
    }

    private void reloadReviews(@NonNull ShortReviewsInteractor interactor) {
        interactor.loadMoreReviews(currentFilter());
    }

    private static void switchRouterOnClick(boolean isCarOpinionMode, @NonNull ShortReviewsRouter router, View view) {
        if (isCarOpinionMode) {
            router.openCarOpinion();
        } else {
            router.openCarSpecifications();
        }
    }

    /**
     * Syncs the filter widget with the stored filter and starts the first load; the select
     * listener is registered only afterwards, so that initial sync cannot reach applyFilter
     * through it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        emptyResultWidget.setVisible(false);
        filterWidget.updateSelection(currentFilter());
        interactor.loadReviews(currentFilter());
        filterWidget.setFilterSelectListener(this::applyFilter);
    }

    @Override
    public void onInitStarted() {
        loadingWidget.showLoading();
    }

    @Override
    public void onMoreStarted() {
        reviewsWidget.showLoading();
    }

    @Override
    public void onRefreshStarted() {
        // A refresh also forces the filter bar to be shown.
        swipeToRefresh.showRefreshing();
        filterBehavior.setShown(true);
    }

    @Override
    public void onReviewsLoaded(List<ShortReview> reviews, boolean hasMore, boolean isInit) {
        // Both progress indicators are hidden whichever kind of load finished.
        loadingWidget.hide();
        swipeToRefresh.hideRefreshing();

        FilterType currentFilter = currentFilter();

        // Trimming happens in place on the list from the interactor, before the empty check, so a
        // filter can only be judged empty by the list size, not by its sections.
        reviews = filterOpinions(reviews, currentFilter);

        // An empty result shows the filter-specific empty message, but the empty list is still
        // passed on so the list widget gets hasMore and isInit as well.
        if (CollectionUtils.isEmpty(reviews)) {
            emptyResultWidget.setMessageForFilter(currentFilter);
            emptyResultWidget.setVisible(true);
        }

        reviewsWidget.showReviews(reviews, hasMore, isInit);
    }

    @Override
    public void onVoteResult(int id, ShortReviewsVoteResult result) {
        reviewsWidget.updateVoteResult(id, result);
    }

    @Override
    public void onVoteStarted(int id) {
        // A null result clears the shown vote state for this id while the request runs;
        // onVoteResult supplies the real one.
        reviewsWidget.updateVoteResult(id, null);
    }

    /**
     * A failed pull to refresh keeps the current content and shows a long toast; any other failed
     * first load switches the loading widget to its error state with retry.
     */
    @Override
    public void onInitFailed() {
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.hideRefreshing();
            toaster.show(App.getDependency(Application.class).getText(R.string.error_reviews_loading),
                      Toaster.DURATION.LONG);
        } else {
            loadingWidget.showError(R.string.error_reviews_loading);
        }
    }

    @Override
    public void onMoreFailed() {
        // A failed next page hides the full-screen loading widget and switches the list to its
        // empty state.
        loadingWidget.hide();
        reviewsWidget.showEmptyState();
    }

    private FilterType currentFilter() {
        // A stored string that is not a FilterType constant makes valueOf throw
        // IllegalArgumentException.
        return FilterType.valueOf(filterPrefs.getValueOr(FilterType.NONE.name()));
    }

    private void applyFilter(FilterType newFilter) {
        // The change is logged while the old filter is still stored, so showFilterChange gets both
        // the old and the new value before setFilter overwrites it.
        showFilterChange(currentFilter(), newFilter);
        setFilter(newFilter, false);
    }

    private void resetFilter() {
        // Reset logs as a change from NONE to NONE, which ends in the label-less message event,
        // and passes true so the filter widget's selection is set back to NONE as well.
        showFilterChange(FilterType.NONE, FilterType.NONE);
        setFilter(FilterType.NONE, true);
    }

    private void setFilter(@NonNull FilterType filterType, boolean needToClearTabsState) {
        if (needToClearTabsState) {
            filterWidget.updateSelection(FilterType.NONE);
        }
        // Stored before loading, so retries, refreshes and load-more calls triggered later use the
        // new filter; the empty message stays hidden until onReviewsLoaded decides again.
        filterPrefs.setValue(filterType.name());

        interactor.loadReviews(filterType);
        emptyResultWidget.setVisible(false);
    }

    /**
     * отфильтровать мнения по дополнительным фильтрам (плюсы, минусы, поломки)
     */
    private List<ShortReview> filterOpinions(@NonNull List<ShortReview> reviews, @NonNull FilterType currentFilter) {
        // NONE returns the list untouched. For any other filter the review objects are changed in
        // place: every opinion section except the one matching the filter is set to null and each
        // review is forced expanded, and the same list instance is returned. For example MINUS
        // keeps negativeOpinion and nulls positiveOpinion and breakagies.
        if(currentFilter != null && currentFilter == FilterType.NONE) return reviews;
        final boolean isMinus = currentFilter == FilterType.MINUS;
        final boolean isMalfunction = currentFilter == FilterType.MALFUNCTION;
        final boolean isPlus = currentFilter == FilterType.PLUS;

        for (ShortReview review : reviews) {

            if (!isMinus) {
                review.negativeOpinion = null;
            }
            if (!isPlus) {
                review.positiveOpinion = null;
            }

            if (!isMalfunction) {
                review.breakagies = null;
            }

            //принудительно расширяем мнения
            review.expand = true;
        }

        return reviews;
    }

    private void showFilterChange(FilterType from, FilterType to) {
        // A move to a specific filter logs a hint event for the target; a move to NONE logs a
        // message event for the filter being left, e.g. PLUS to NONE logs the message event with
        // the plus label.
        if (to != FilterType.NONE) {
            showFilterHint(to);
        } else {
            showFilterMessage(from);
        }
    }

    private void setupScrollListener(ScrollUpRecyclerViewControl control, boolean isPlainReviews, int
        buttonFraction) {
        control.applyButtonLayout(isPlainReviews);
        control.setScrollListener(new ScrollUpRecyclerViewControl.RecyclerScrollListener() {
            @Override
            public void onScrollToTop() {
                // Reaching the top of the list shows the filter bar again.
                filterBehavior.setShown(true);
            }

            @Override
            public void onScrolled(final int dx, final int dy) {
                // dy of exactly 0 turns loading on; a step of at least buttonFraction pixels turns
                // it off; any smaller step, including every negative one, leaves it as is. With a
                // 100 px threshold, dy 150 turns it off and dy -150 does nothing.
                if (dy == 0) {
                    reviewsWidget.setLoading(true);
                } else if (dy >= buttonFraction) {
                    reviewsWidget.setLoading(false);
                }
            }
        });
    }

    private void showFilterHint(FilterType type) {
        // Only the three specific filters have a case; NONE logs nothing here, and
        // showFilterChange calls this only with a type other than NONE.
        switch (type) {
            case MALFUNCTION:
                analytics.trackEventRes(R.string.share_car, R.string.analytics_action_hint,
                                        R.string.analytics_label_filter_defect);
                break;
            case MINUS:
                analytics.trackEventRes(R.string.share_car, R.string.analytics_action_hint,
                                        R.string.analytics_label_filter_minus);
                break;
            case PLUS:
                analytics.trackEventRes(R.string.share_car, R.string.analytics_action_hint,
                                        R.string.analytics_label_filter_plus);
                break;
        }
    }

    private void showFilterMessage(FilterType type) {
        // Unlike showFilterHint, NONE has its own event here, logged without a label.
        switch (type) {
            case MALFUNCTION:
                analytics.trackEventRes(R.string.share_car, R.string.analytics_action_message,
                                        R.string.analytics_label_filter_defect);
                break;
            case MINUS:
                analytics.trackEventRes(R.string.share_car, R.string.analytics_action_message,
                                        R.string.analytics_label_filter_minus);
                break;
            case PLUS:
                analytics.trackEventRes(R.string.share_car, R.string.analytics_action_message,
                                        R.string.analytics_label_filter_plus);
                break;
            case NONE:
                analytics.trackEvent(R.string.share_car, R.string.analytics_action_message_none);
                break;
        }
    }

}
