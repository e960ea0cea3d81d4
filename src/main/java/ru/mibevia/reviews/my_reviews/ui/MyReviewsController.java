/*
 * Drives the my-reviews screen. On each resume it shows the logged-in or logged-out layout and,
 * when logged in, asks GetMyReviewsInteractor to load. The interactor's callbacks then toggle the
 * swipe-refresh spinner, the full-screen loading and error widget, and the list. The constructor
 * wires widget clicks to MyReviewsRouter, some with analytics events, registers itself as the
 * interactor's callback and joins the lifecycle last. reload() is the shared entry for loads from
 * resume, retry and pull-to-refresh, and it does nothing while logged out.
 */
package ru.mibevia.reviews.my_reviews.ui;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norlavia.android.archy.widget.loading.LoadingWidget;
import com.norlavia.android.archy.widget.refresh.SwipeToRefreshWidget;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.my_reviews.interact.GetMyReviewsCallback;
import ru.mibevia.reviews.my_reviews.interact.GetMyReviewsInteractor;
import ru.mibevia.reviews.my_reviews.model.MyReviewsData;

public class MyReviewsController implements LifecycleObserver, GetMyReviewsCallback {

    private final GetMyReviewsInteractor interactor;
    private final MyReviewsWidget widget;
    private final MyReviewsNonAuthorizedWidget nonAuthorizedWidget;
    private final SwipeToRefreshWidget refreshWidget;
    private final MyReviewsRouter router;
    private final LoadingWidget loadingWidget;
    private final UserManager userManager;
    private final Analytics analytics;

    public MyReviewsController(GetMyReviewsInteractor interactor,
            MyReviewsWidget widget,
            MyReviewsNonAuthorizedWidget nonAuthorizedWidget,
            SwipeToRefreshWidget refreshWidget,
            MyReviewsRouter router,
            LoadingWidget loadingWidget,
            UserManager userManager,
            Lifecycle lifecycle,
            Analytics analytics) {
        this.router = router;
        this.interactor = interactor;
        this.widget = widget;
        this.nonAuthorizedWidget = nonAuthorizedWidget;
        this.userManager = userManager;
        this.refreshWidget = refreshWidget;
        this.loadingWidget = loadingWidget;
        this.analytics = analytics;

        nonAuthorizedWidget.setButtonClickListener(view -> openLogin(router, view));
        loadingWidget.setRetryClickListener(this::reload);

        bindWidget(widget, router, analytics);

        // Must happen before any load, because the interactor only reports results once a callback
        // has attached its observer.
        interactor.setCallback(this);
        refreshWidget.setRefreshListener(this::reload);
        router.setComposeReviewListener(router::openReviewDetailById);

        // Added last so that any ON_RESUME it receives finds every listener and the callback
        // already in place.
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (userManager.isLoggedIn()) {
            showAuthorized();
            reload();
        } else {
            showNonAuthorized();
        }
    }

    private static void openLogin(MyReviewsRouter router, View view) {
        router.openAuth();
    }

    @Override
    public void onReviewsLoaded(MyReviewsData myReviewsData) {
        // Both indicators are hidden, because a load may have been started by pull-to-refresh or
        // shown with the full-screen loader.
        refreshWidget.hideRefreshing();
        loadingWidget.hide();
        widget.showReviews(myReviewsData.data);
    }

    @Override
    public void onLoadingStarted() {
        // During pull-to-refresh the swipe spinner already shows progress, so the full-screen
        // loader is shown only for other loads.
        if (!refreshWidget.isRefreshing()) {
            loadingWidget.showLoading();
        }
    }

    @Override
    public void onLoadingFailed() {
        refreshWidget.hideRefreshing();
        // The error view's retry button was wired to reload() in the constructor.
        loadingWidget.showError(R.string.loading_error);
    }

    public void showNonAuthorized() {
        nonAuthorizedWidget.show();
        widget.hideContent();
        // Disabled so that pulling down cannot start a load while logged out.
        refreshWidget.setEnabled(false);
    }

    /**
     * Changes visibility only; the list is filled when a later reload() delivers onReviewsLoaded.
     */
    public void showAuthorized() {
        nonAuthorizedWidget.hide();
        refreshWidget.setEnabled(true);
    }

    private void reload() {
        if (userManager.isLoggedIn()) {
            interactor.load();
        }
    }

    /**
     * Opens the addition composer for the given review id, then records the analytics event.
     */
    private void showAnalyticsScreen(int id) {
        router.openComposeReviewAddition(id);
        analytics.trackEventRes(
                R.string.event_action_compose_review,
                2131820870,
                R.string.event_label_from_review_additions
        );
    }

    /**
     * Routes the empty-state, list and feedback actions of MyReviewsWidget, some with analytics
     * events. The openers for reviews, comments and updates are passed straight to router methods.
     */
    private void bindWidget(MyReviewsWidget widget, MyReviewsRouter router, Analytics analytics) {
        widget.setAddReviewClickListener(view -> onGoToDromClicked(router, view));
        widget.setLoginClickListener(
                view -> onComposeClicked(analytics, router, view)
        );
        widget.setOpenMyReviewListener(router::openReviewDetail);
        widget.setOpenCommentsListener(router::openReviewComments);
        widget.setOpenUpdateListener(router::openUpdateDetail);
        widget.setOpenFeedbackListener(() -> onComposeButtonClicked(analytics, router));
        widget.setOpenAdditionListener(this::showAnalyticsScreen);
        widget.setListClickListener(view -> onCantFindClicked(router, view));
    }

    private static void onGoToDromClicked(MyReviewsRouter router, View view) {
        router.openComposeCarSpecs();
    }

    private static void onComposeClicked(Analytics analytics, MyReviewsRouter router, View view) {
        analytics.trackEventRes(
                R.string.event_action_to_publish,
                2131820840,
                R.string.event_label_from_reviews_display
        );
        router.openLostReviewFeedback();
    }

    private static void onComposeButtonClicked(Analytics analytics, MyReviewsRouter router) {
        analytics.trackEventRes(
                R.string.event_action_to_publish,
                2131820840,
                R.string.event_label_compose
        );
        router.openLostReviewFeedback();
    }

    private static void onCantFindClicked(MyReviewsRouter router, View view) {
        router.openComposeCarSpecs();
    }

}
