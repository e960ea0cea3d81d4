/*
 * Keeps the state of the subscription edit screen: the loaded review pages, their loading state
 * and total count, and the progress of a save. Review pages come from SubscriptionEditInteractor
 * through reviewsDataListener into onReviewsLoaded, which appends them and calls the view's
 * bindUserInfo; the view then pulls everything back through fillStates. Saving runs
 * EditSubscriptionTask on the base presenter's interactor under key 10, and subscriptionObserver,
 * registered under the same key only between onResume2 and onPause2, reports the save to the
 * view's onSubscriptionStateChanged. The Realm opened for favoritesRepository stays open until
 * onDestroy closes it.
 */
package ru.mibevia.reviews.subscriptions.screens.edit.presenter;

import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.observer.BgValueObserver;
import com.norlavia.android.commons.ui.BasePresenter;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.utils.CollectionUtils;
import ru.mibevia.reviews.core.utils.LoadingState;
import ru.mibevia.reviews.favorite.manager.FavoritesRepository;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.reviews.model.FilterState;
import ru.mibevia.reviews.reviews.model.Review;
import ru.mibevia.reviews.reviews.model.ReviewsData;
import ru.mibevia.reviews.reviews.model.SortOrder;
import ru.mibevia.reviews.settings.manager.SettingsManager;
import ru.mibevia.reviews.subscriptions.interact.EditSubscriptionTask;
import ru.mibevia.reviews.subscriptions.manager.SubscriptionsRepository;
import ru.mibevia.reviews.subscriptions.model.Subscription;
import ru.mibevia.reviews.subscriptions.model.SubscriptionEditState;
import ru.mibevia.reviews.subscriptions.screens.edit.interact.SubscriptionEditInteractor;
import ru.mibevia.reviews.subscriptions.screens.edit.ui.SubscriptionEditActivity;

public class SubscriptionEditPresenter extends BasePresenter{

    private final SubscriptionsRepository subscriptionsRepository;

    /**
     * Set from the size of the last page and exposed to the view as editEnabled.
     */
    private boolean hasMoreReviews;
    private final FavoritesRepository favoritesRepository;
    private Subscription subscription;
    /**
     * Accumulates every page loaded since the last first-page reset; its size is the offset for
     * the next page.
     */
    private List<Review> reviews;
    private final SettingsManager settingsManager = App.getDependency(SettingsManager.class);

    private final SubscriptionEditInteractor interactor;
    private final SubscriptionEditActivity view;
    private LoadingState reviewsState;
    private LoadingState subscriptionState;
    private int reviewsCount;

    public SubscriptionEditPresenter(SubscriptionEditActivity view, SubscriptionEditInteractor interactor,
                                     SubscriptionsRepository subscriptionsRepository, Subscription subscription, boolean isRestored) {
        this.view = view;
        this.interactor = interactor;
        this.subscriptionsRepository = subscriptionsRepository;
        this.subscription = subscription;

        favoritesRepository = new FavoritesRepository(Realm.getDefaultInstance());

        reviews = new ArrayList<>();
        hasMoreReviews = true;

        // The interactor is reset only on a fresh start, not when the screen is restored after
        // recreation.
        if (!isRestored) {
            startListening();

        }

        interactor.setListener(reviewsDataListener);
    }

    /**
     * Registers for save results under the key saveSubscription uses, then replays any cached
     * reviews; a null cache changes nothing.
     */
    @Override
    public void onResume2() {
        super.interactor.register(10, subscriptionObserver);
        onReviewsLoaded(subscriptionsRepository.getCachedReviews());
    }

    @Override
    public void onPause2() {
        super.interactor.unregister(10, subscriptionObserver);
    }

    @Override
    public void onDestroy() {
        favoritesRepository.getRealm().close();
    }

    /**
     * Both states go to -1 before every reload and save, so old success or error statuses are not
     * shown again.
     */
    private void resetLoadingStates() {
        subscriptionState = new LoadingState(-1);
        reviewsState = new LoadingState(-1);
    }

    public void reloadReviews(FilterSettings filterSettings) {
        resetLoadingStates();
        interactor.loadReviews(filterSettings, SortOrder.ALL);
    }

    /**
     * With no reviews yet a full reload runs; otherwise the current count is the offset, e.g. 30
     * loaded reviews ask for the page starting at 30.
     */
    public void loadMoreReviews(FilterSettings filterSettings) {
        if (CollectionUtils.isEmpty(reviews)) {
            reloadReviews(filterSettings);
        } else {
            interactor.loadMoreReviews(filterSettings, SortOrder.ALL, reviews.size());
        }
    }

    public void fillStates(SubscriptionEditState.Builder state, FilterState.Builder filterState) {
        state.setSubscription(subscription)
                .setReviews(reviews, reviewsState)
                .setEditEnabled(hasMoreReviews)
                .setSaveLoadingState(subscriptionState);

        // The review count is the total only when some reviews are loaded, and 0 otherwise.
        filterState.setReviewsCount(CollectionUtils.isEmpty(reviews) ? 0 : reviewsCount);
    }

    /**
     * The task runs under key 10, the key subscriptionObserver listens on, so the result only
     * reaches the view while the screen is resumed.
     */
    public void saveSubscription(FilterSettings filterSettings) {
        resetLoadingStates();
        super.interactor.execute(
                new EditSubscriptionTask(this.subscription.id, filterSettings),
                10);
    }

    public void startListening() {
        interactor.reset();
    }

    /**
     * Appends rather than replaces; onDataLoaded empties the list first when a first page arrives.
     * For example, a page of 12 reviews sets hasMoreReviews to false.
     */
    private void onReviewsLoaded(ReviewsData data) {
        if (data == null) {
            return;
        }

        reviewsState = new LoadingState(1);
        reviews.addAll(data.reviews);
        // a full page of 30 means more reviews may follow
        hasMoreReviews = data.reviews.size() == 30;
        reviewsCount = data.reviewsCount;

        view.bindUserInfo();
    }

    private final SubscriptionEditInteractor.ReviewsDataListener reviewsDataListener = new SubscriptionEditInteractor.ReviewsDataListener() {
        @Override
        public void onLoadStarted() {
            reviewsState = new LoadingState(0);
            view.bindUserInfo();
        }

        // A first page starts a new list, so a reload does not stack on the old results.
        @Override
        public void onDataLoaded(ReviewsData reviewsData, boolean firstPage, boolean is404) {
            if (firstPage) {
                reviews = new ArrayList<>();
            }

            onReviewsLoaded(reviewsData);
        }

        @Override
        public void onLoadError(BgError error) {
            reviewsState = new LoadingState(2, error);
            view.bindUserInfo();
        }
    };

    private final BgValueObserver<Subscription[]> subscriptionObserver = new BgValueObserver<Subscription[]>() {
        @Override
        public void onLoaded() {
            // Status 0 marks the save as running; the view shows its progress dialog for it.
            subscriptionState = new LoadingState(0);
            view.onSubscriptionStateChanged(subscriptionState, subscription);
        }

        @Override
        public void onFailed(BgError error) {
            subscriptionState = new LoadingState(2, error);
            view.onSubscriptionStateChanged(subscriptionState, subscription);
        }

        @Override
        public void onValue(Subscription[] entities) {
            subscriptionState = new LoadingState(1);
            // The server answers with all the user's subscriptions: the edited one is found by its
            // id. Without it the current subscription is kept, but the save still counts as
            // successful.
            if (entities != null) {
                for (Subscription entity : entities) {
                    if (entity.id == subscription.id) {
                        subscription = entity;
                        break;
                    }
                }
            }

            view.onSubscriptionStateChanged(subscriptionState, subscription);
        }
    };
}
