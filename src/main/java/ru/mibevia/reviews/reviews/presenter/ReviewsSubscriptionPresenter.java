/*
 * Runs an AddSubscriptionTask from the reviews fragment and reports its progress there. subscribe
 * starts the task on the interactor under key 7. subscribeObserver is registered on that key only
 * between onResume2 and onPause2, and it turns each outcome into a LoadingState passed to
 * fragment.renderLoading.
 */
package ru.mibevia.reviews.reviews.presenter;

import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.observer.BgValueObserver;
import com.norlavia.android.commons.ui.BasePresenter;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.repository.BadgeManager;
import ru.mibevia.reviews.core.utils.LoadingState;
import ru.mibevia.reviews.reviews.ui.ReviewsFragment;
import ru.mibevia.reviews.subscriptions.interact.AddSubscriptionTask;

public class ReviewsSubscriptionPresenter extends BasePresenter {

    private final ReviewsFragment fragment;
    private final Analytics analytics;
    private final BadgeManager badgeManager;

    private LoadingState loadingState;

    public ReviewsSubscriptionPresenter(ReviewsFragment fragment) {
        this.fragment = fragment;
        analytics = App.getDependency(Analytics.class);
        badgeManager = App.getDependency(BadgeManager.class);
    }

    @Override
    public void onResume2() {
        interactor.register(Integer.valueOf(7), subscribeObserver);
    }

    @Override
    public void onPause2() {
        interactor.unregister(Integer.valueOf(7), subscribeObserver);
    }


    private void startLoading() {
        loadingState = new LoadingState(-1);
    }

    public void subscribe() {
        startLoading();
        // Uses key 7, the same key subscribeObserver is registered under in onResume2.
        interactor.execute(new AddSubscriptionTask(), Integer.valueOf(7));
    }


    private final BgValueObserver<Void> subscribeObserver = new BgValueObserver<Void>() {

        @Override
        public void onLoaded() {
            loadingState = new LoadingState(0);
            fragment.renderLoading(loadingState);
        }

        @Override
        public void onFailed(BgError error) {
            // The BgError is kept inside the LoadingState so the fragment receives it along with
            // the state.
            loadingState = new LoadingState(2, error);
            fragment.renderLoading(loadingState);
        }

        @Override
        public void onValue(Void value) {
            // On success the event is tracked, the state becomes LoadingState(1), the badge is
            // marked unread and its observers are notified. Only then is the fragment rendered, so
            // the badge change is already applied when it renders.
            analytics.trackEvent(
                    R.string.tracker_tab_cat_opt_review,
                    R.string.tracker_tab_cat_opt_review_act_subscribe
            );

            loadingState = new LoadingState(1);

            badgeManager.setUnread(true);
            badgeManager.notifyObservers();

            fragment.renderLoading(loadingState);
        }
    };
}
