/*
 * Presenter for the subscriptions list screen. It runs background tasks through the inherited
 * interactor and listens to their results with three observers, one per task id: 8 for loading the
 * list, 9 for removing a subscription, 11 for switching notifications. Every observer rebuilds the
 * shared subscriptionStates list on a value and records its own LoadingState. It then calls back
 * into the fragment, which pulls everything through applyState when it rebuilds the UI. Observers
 * are registered in onResume2 and unregistered in onPause2, so results arriving while paused do
 * not reach them.
 */
package ru.mibevia.reviews.subscriptions.screens.list.presenter;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.observer.BgValueObserver;
import com.norlavia.android.commons.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.utils.LoadingState;
import ru.mibevia.reviews.core.utils.SystemSettingsManager;
import ru.mibevia.reviews.subscriptions.interact.GetSubscriptionsTask;
import ru.mibevia.reviews.subscriptions.interact.RemoveSubscriptionTask;
import ru.mibevia.reviews.subscriptions.interact.SwitchNotificationsTask;
import ru.mibevia.reviews.subscriptions.model.Subscription;
import ru.mibevia.reviews.subscriptions.model.SubscriptionState;
import ru.mibevia.reviews.subscriptions.model.SubscriptionsState;
import ru.mibevia.reviews.subscriptions.screens.list.ui.SubscriptionsFragment;
import ru.mibevia.reviews.subscriptions.screens.list.ui.SubscriptionsRouter;

public class SubscriptionsPresenter extends BasePresenter {

    @NonNull
    private final SubscriptionsFragment view;
    @NonNull
    private final SystemSettingsManager settingsManager;
    @NonNull
    private final SubscriptionsRouter router;
    @NonNull
    private final Analytics analytics;
    /**
     * Handles results of GetSubscriptionsTask, which reload runs under id 8, and only updates the
     * list state before asking for a UI rebuild.
     */
    @NonNull
    private final BgValueObserver<Subscription[]> listObserver = new BgValueObserver<Subscription[]>() {
        @Override
        public void onLoaded() {
            listLoadingState = new LoadingState(0);
            view.updateUi();
        }

        @Override
        public void onFailed(BgError bgError) {
            listLoadingState = new LoadingState(2, bgError);
            subscriptionStates = new ArrayList<>();
            view.updateUi();
        }

        @Override
        public void onValue(Subscription[] originSubscriptions) {
            // Each incoming array replaces the previous list completely, wrapping each
            // Subscription in a fresh SubscriptionState, and an empty array leaves an empty list.
            listLoadingState = new LoadingState(1);
            subscriptionStates = new ArrayList<>();

            for (Subscription subscription : originSubscriptions) {
                final SubscriptionState subscriptionState
                        = new SubscriptionState.Builder().setSubscription(subscription).build();
                subscriptionStates.add(subscriptionState);
            }

            view.updateUi();
        }
    };
    /**
     * Handles results of RemoveSubscriptionTask under id 9; besides the rebuild it calls
     * renderLoading with the current list size, so the fragment can drive the progress dialog and
     * show the empty view when the count is 0.
     */
    @NonNull
    private final BgValueObserver<Subscription[]> countObserver = new BgValueObserver<Subscription[]>() {
        @Override
        public void onLoaded() {
            countLoadingState = new LoadingState(0);
            // onLoaded does not touch the list, so the size passed here is that of the last value
            // received.
            view.renderLoading(countLoadingState, subscriptionStates.size());
            view.updateUi();
        }

        @Override
        public void onFailed(BgError bgError) {
            countLoadingState = new LoadingState(2, bgError);
            view.renderLoading(countLoadingState, subscriptionStates.size());
            view.updateUi();
        }

        @Override
        public void onValue(Subscription[] originSubscriptions) {
            countLoadingState = new LoadingState(1);
            subscriptionStates = new ArrayList<>();

            for (Subscription subscription : originSubscriptions) {
                final SubscriptionState subscriptionState
                        = new SubscriptionState.Builder().setSubscription(subscription).build();
                subscriptionStates.add(subscriptionState);
            }

            view.renderLoading(countLoadingState, subscriptionStates.size());
            view.updateUi();
        }
    };
    /**
     * Handles results of SwitchNotificationsTask under id 11 and reports its state through
     * showLoadingError, which only reacts to failures.
     */
    @NonNull
    private final BgValueObserver<Subscription[]> stateObserver = new BgValueObserver<Subscription[]>() {
        @Override
        public void onLoaded() {
            stateLoadingState = new LoadingState(0);
            view.showLoadingError(stateLoadingState);
            view.updateUi();
        }

        @Override
        public void onFailed(BgError bgError) {
            stateLoadingState = new LoadingState(2, bgError);
            view.showLoadingError(stateLoadingState);
            view.updateUi();
        }

        @Override
        public void onValue(Subscription[] value) {
            stateLoadingState = new LoadingState(1);
            subscriptionStates = new ArrayList<>();

            for (Subscription subscription : value) {
                final SubscriptionState subscriptionState
                        = new SubscriptionState.Builder().setSubscription(subscription).build();
                subscriptionStates.add(subscriptionState);
            }

            view.showLoadingError(stateLoadingState);
            view.updateUi();
        }
    };

    /**
     * Shared by all three observers and by applyState, which the fragment reaches through
     * updateUi; the constructor and clearSubscriptions set it to an empty list.
     */
    @Nullable
    private List<SubscriptionState> subscriptionStates;
    @Nullable
    private LoadingState listLoadingState;
    @Nullable
    private LoadingState stateLoadingState;
    @Nullable
    private LoadingState countLoadingState;

    public SubscriptionsPresenter(@NonNull SubscriptionsFragment view,
                                  @NonNull SystemSettingsManager settingsManager,
                                  @NonNull SubscriptionsRouter router,
                                  @NonNull Analytics analytics) {
        this.view = view;
        this.settingsManager = settingsManager;
        this.router = router;
        this.analytics = analytics;
        // Starts empty so applyState can iterate it before any task has returned.
        subscriptionStates = new ArrayList<>();
        initLoadingStates();
    }

    @Override
    public void onResume2() {
        // Registering before reload means the result of the task started on the next line has an
        // observer to land in.
        interactor.register(8, listObserver);
        interactor.register(9, countObserver);
        interactor.register(11, stateObserver);
        reload();
    }

    @Override
    public void onPause2() {
        // Ids here must match those used in onResume2, or the observers stay registered.
        interactor.unregister(8, listObserver);
        interactor.unregister(9, countObserver);
        interactor.unregister(11, stateObserver);
    }

    /**
     * All three states are reset together before each new task, so states left by an earlier task
     * do not carry over into the next rebuild.
     */
    private void initLoadingStates() {
        // -1 marks a state that has not started loading yet
        listLoadingState = new LoadingState(-1);
        countLoadingState = new LoadingState(-1);
        stateLoadingState = new LoadingState(-1);
    }

    /**
     * Also called by the fragment on pull-to-refresh, retry, the not-found dialog and a successful
     * return from request code 1.
     */
    public void reload() {
        initLoadingStates();
        interactor.execute(new GetSubscriptionsTask(), 8);
    }

    /**
     * Fills the fragment's state builder: the list goes with listLoadingState, the refresh state
     * comes from countLoadingState and the footer state from stateLoadingState.
     */
    public void applyState(@NonNull SubscriptionsState.Builder stateBuilder) {
        for (SubscriptionState state : subscriptionStates) {
            final SubscriptionState.Builder subscriptionBuilder = state.toBuilder();
            final Subscription subscription = state.subscription;
            final SubscriptionState subscriptionState = subscriptionBuilder.setSubscription(subscription).build();
            subscriptionStates.set(subscriptionStates.indexOf(state), subscriptionState);
        }
        stateBuilder
                .setSubscriptionStates(subscriptionStates, listLoadingState)
                .setRefreshState(countLoadingState)
                .setFooterState(stateLoadingState);
    }

    public void switchNotifications(Subscription subscription) {
        initLoadingStates();

        // From Android O up, when the app's notification check says they are off, the task always
        // turns push on for this subscription instead of toggling it, and the user is sent to
        // system settings to allow them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !settingsManager.isNotificationsEnabled()) {
            interactor.execute(new SwitchNotificationsTask(subscription.id, true), 11);
            // If system notifications are on, only the channel with id "reviews" is opened;
            // otherwise the app's general notification settings are opened.
            if (settingsManager.areSystemNotificationsEnabled()) {
                router.openChannelNotificationSettings("reviews");
            } else {
                router.openNotificationSettings();
            }
        } else {
            // Otherwise push is flipped, e.g. a subscription with notifyByPush true gets a task
            // with false.
            interactor.execute(new SwitchNotificationsTask(subscription.id, !subscription.notifyByPush), 11);
        }
    }

    public void removeSubscription(int subscriptionId) {
        initLoadingStates();
        // Runs under id 9, so the result reaches countObserver and with it the progress dialog and
        // empty-view handling.
        interactor.execute(new RemoveSubscriptionTask(subscriptionId), 9);
    }

    /**
     * Only empties the list; loading states are left as they are, and the fragment rebuilds the UI
     * right after calling this.
     */
    public void clearSubscriptions() {
        subscriptionStates = new ArrayList<>();
    }
}
