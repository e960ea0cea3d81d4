/*
 * Drives the subscription detail screen: it loads the subscription's reviews page by page,
 * switches its push notifications and removes it, each through an interactor task. Each task is
 * executed under a key. The observer registered under the same key in onResume2, and unregistered
 * in onPause2, updates presenter fields and tells the view to redraw. Reviews accumulate across
 * pages in one list, with unviewed flags computed against lastViewDate. The view gets the current
 * data back through fillState, which fills a SubscriptionReviewsState builder.
 */
package ru.mibevia.reviews.subscriptions.screens.detail.presenter;

import android.os.Build;

import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.observer.BgValueObserver;
import com.norlavia.android.commons.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import ru.mibevia.reviews.core.interact.BgKey;
import ru.mibevia.reviews.core.utils.LoadingState;
import ru.mibevia.reviews.core.utils.SystemSettingsManager;
import ru.mibevia.reviews.reviews.model.Advert;
import ru.mibevia.reviews.reviews.model.Review;
import ru.mibevia.reviews.subscriptions.interact.RemoveSubscriptionTask;
import ru.mibevia.reviews.subscriptions.interact.SubscriptionTask;
import ru.mibevia.reviews.subscriptions.interact.SwitchNotificationsTask;
import ru.mibevia.reviews.subscriptions.model.ReviewsList;
import ru.mibevia.reviews.subscriptions.model.Subscription;
import ru.mibevia.reviews.subscriptions.model.SubscriptionReviewsState;
import ru.mibevia.reviews.subscriptions.screens.detail.ui.SubscriptionActivity;

public class SubscriptionPresenter extends BasePresenter {

    private final SubscriptionActivity view;
    private final SystemSettingsManager settingsManager;
    /**
     * Computed once in the constructor from the initial subscription id; setSubscription does not
     * change it, so requests and the reviews observer keep using this key.
     */
    private final String subscriptionKey;

    private Subscription subscription;
    private List<Review> reviews;
    private Advert bullsInfo;
    private int page;
    private int reviewsCount;
    /**
     * Reviews published at or after this time are flagged unviewed; it starts as the current time
     * and is replaced by the server value when the first page arrives.
     */
    private long lastViewDate;
    /**
     * True while the server reports more pages than the last one received.
     */
    private boolean hasMore;

    /**
     * All three are reset to LoadingState(-1) before any request and are then set by their own
     * observers.
     */
    private LoadingState reviewsState;
    private LoadingState subscriptionState;
    private LoadingState updateState;

    public SubscriptionPresenter(SubscriptionActivity view,
                                 SystemSettingsManager settingsManager,
                                 Subscription subscription) {
        this.view = view;
        this.settingsManager = settingsManager;
        this.subscription = subscription;
        reviews = new ArrayList<>();
        page = 0;
        lastViewDate = System.currentTimeMillis();
        subscriptionKey = BgKey.subscriptionKey(subscription.id);
    }

    /**
     * Handles results of SubscriptionTask; every callback records the state and asks the view to
     * rebind.
     */
    private final BgValueObserver<ReviewsList> reviewsObserver = new BgValueObserver<ReviewsList>() {
        @Override
        public void onFailed(BgError bgError) {
            reviewsState = new LoadingState(2, bgError);
            view.bindUserInfo();
        }

        @Override
        public void onValue(ReviewsList reviewsList) {
            reviewsState = new LoadingState(1);
            // the first page resets the accumulated list
            if (reviewsList.currentPage == 1) {
                page = reviewsList.reviewsCountNew;
                lastViewDate = reviewsList.lastViewDate;
                reviews = new ArrayList<>();
            }
            // Later pages are appended to the list kept from earlier pages.
            for (Review review : reviewsList.reviews) {
                // The comparison is inclusive: with lastViewDate 1000, a review published at 1000
                // is unviewed and one at 999 is not.
                review.isUnviewed = review.publicateTime >= lastViewDate;
                reviews.add(review);
            }
            // For example, pagesCount 3 with currentPage 2 leaves more to load; at currentPage 3
            // it stops.
            hasMore = reviewsList.pagesCount > reviewsList.currentPage;
            reviewsCount = reviewsList.reviewsCount;
            bullsInfo = reviewsList.bullsInfo;
            view.bindUserInfo();
        }

        @Override
        public void onLoaded() {
            reviewsState = new LoadingState(0);
            view.bindUserInfo();
        }
    };

    /**
     * Only reports the removal state to the view; the returned array is not read.
     */
    private final BgValueObserver<Subscription[]> removeObserver = new BgValueObserver<Subscription[]>() {

        @Override
        public void onLoaded() {
            subscriptionState = new LoadingState(0);
            view.renderLoadingState(subscriptionState);
        }

        @Override
        public void onFailed(BgError bgError) {
            subscriptionState = new LoadingState(2, bgError);
            view.renderLoadingState(subscriptionState);
        }

        @Override
        public void onValue(Subscription[] subscriptions) {
            subscriptionState = new LoadingState(1);
            view.renderLoadingState(subscriptionState);
        }
    };

    private final BgValueObserver<Subscription[]> notificationsObserver = new BgValueObserver<Subscription[]>() {

        @Override
        public void onLoaded() {
            updateState = new LoadingState(0);
            view.renderSubscriptionLoading(updateState, subscription);
        }

        @Override
        public void onFailed(BgError bgError) {
            updateState = new LoadingState(2, bgError);
            view.renderSubscriptionLoading(updateState, subscription);
        }

        @Override
        public void onValue(Subscription[] subscriptions) {
            updateState = new LoadingState(1);
            // If no returned entry has the same id, the current subscription stays as it is.
            for (Subscription newSubscription : subscriptions) {
                if (newSubscription.id == subscription.id) {
                    subscription = newSubscription;
                    break;
                }
            }
            view.renderSubscriptionLoading(updateState, subscription);
        }
    };

    @Override
    public void onResume2() {
        // Observers are registered before loadReviews issues its request, under the same keys that
        // the execute calls use.
        interactor.register(subscriptionKey, reviewsObserver);
        interactor.register(Integer.valueOf(9), removeObserver);
        interactor.register(Integer.valueOf(11), notificationsObserver);
        loadReviews(false);
    }

    @Override
    public void onPause2() {
        // Unregisters exactly the pairs registered in onResume2; loaded reviews stay in memory, so
        // the next resume requests from the current list size.
        interactor.unregister(subscriptionKey, reviewsObserver);
        interactor.unregister(Integer.valueOf(9), removeObserver);
        interactor.unregister(Integer.valueOf(11), notificationsObserver);
    }

    private void resetLoadingStates() {
        reviewsState = new LoadingState(-1);
        subscriptionState = new LoadingState(-1);
        updateState = new LoadingState(-1);
    }

    public void loadReviews(boolean refresh) {
        resetLoadingStates();
        if (refresh) {
            reviews = new ArrayList<>();
            page = 0;
            lastViewDate = System.currentTimeMillis();
        }
        // The offset is the number of reviews already held: with 20 loaded it asks from 20, and
        // after a refresh the list was emptied first, so it asks from 0.
        interactor.execute(new SubscriptionTask(subscription.id, reviews.size()), subscriptionKey);
    }

    public void switchNotifications(int subscriptionId, boolean isEnabled) {
        resetLoadingStates();
        // On API 26 and above with notifications disabled in system settings, the request always
        // enables them whatever isEnabled says; otherwise it asks for the opposite of isEnabled,
        // so true becomes false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !settingsManager.isNotificationsEnabled()) {
            interactor.execute(new SwitchNotificationsTask(subscriptionId, true), Integer.valueOf(11));
        } else {
            interactor.execute(new SwitchNotificationsTask(subscriptionId, !isEnabled), Integer.valueOf(11));
        }
    }

    public void removeSubscription() {
        resetLoadingStates();
        interactor.execute(new RemoveSubscriptionTask(subscription.id), Integer.valueOf(9));
    }

    /**
     * Passes the presenter's own reviews list by reference, so pages appended later also appear in
     * the builder's list unless a first page replaces it.
     */
    public void fillState(SubscriptionReviewsState.Builder builder) {
        builder.setSubscription(subscription)
                .setReviews(reviews, reviewsState)
                .setPagesCount(reviewsCount)
                .setCurrentPage(page)
                .setBullsInfo(bullsInfo)
                .setEditEnabled(hasMore);
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }
}
