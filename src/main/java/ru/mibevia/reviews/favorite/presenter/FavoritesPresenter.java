/*
 * Holds the favorites list, its loading state and a sync state, and hands them to
 * FavoritesFragment through populateState whenever the fragment renders. Two background tasks
 * report through observers that are registered under fixed ids in onResume2 and unregistered in
 * onPause2. The favorites load fills the list. On any value, the forced full sync marks sync as
 * loaded and starts a new load. Each observer callback replaces the matching state and asks the
 * view to render, except sync onValue, which leaves rendering to the reload it triggers.
 */
package ru.mibevia.reviews.favorite.presenter;

import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.observer.BgValueObserver;
import com.norlavia.android.commons.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.utils.LoadingState;
import ru.mibevia.reviews.favorite.interact.FavoritesTask;
import ru.mibevia.reviews.favorite.interact.FullSyncForcedTask;
import ru.mibevia.reviews.favorite.model.FavoritesState;
import ru.mibevia.reviews.favorite.ui.FavoritesFragment;
import ru.mibevia.reviews.reviews.model.Review;

public class FavoritesPresenter extends BasePresenter {

    private final static int TASK_LOAD_FAVORITES = 1;
    private final static int TASK_SYNC_FAVORITES = 4;

    private final FavoritesFragment view;
    private List<Review> reviews;
    // Loading state codes: 0 - loading, 1 - loaded, 2 - error
    private LoadingState reviewsState;
    private LoadingState syncState;

    public FavoritesPresenter(final FavoritesFragment fragment) {

        this.view = fragment;
        this.reviews = new ArrayList<>();
        // Starts with the list loading and sync loaded, so the first render shows the list spinner
        // but no sync progress bar.
        this.reviewsState = new LoadingState(0);
        this.syncState = new LoadingState(1);
    }

    @Override
    public void onResume2() {

        interactor.register(TASK_LOAD_FAVORITES, reviewsObserver);
        interactor.register(TASK_SYNC_FAVORITES, syncObserver);

        // States are reset on every resume before reloading, so an error from a previous visit is
        // not rendered again.
        reviewsState = new LoadingState(0);
        syncState = new LoadingState(1);
        loadFavorites();
    }

    @Override
    public void onPause2() {

        interactor.unregister(TASK_LOAD_FAVORITES, reviewsObserver);
        interactor.unregister(TASK_SYNC_FAVORITES, syncObserver);
    }

    public void loadFavorites() {

        interactor.execute(new FavoritesTask(), TASK_LOAD_FAVORITES);
    }

    public void forceFullSync() {

        interactor.execute(new FullSyncForcedTask(), TASK_SYNC_FAVORITES);
    }

    public void populateState(final FavoritesState.Builder builder) {
        builder
                .setReviews(reviews, reviewsState)
                .setSyncState(syncState);
    }

    private final BgValueObserver<List<Review>> reviewsObserver = new BgValueObserver<List<Review>>() {

        @Override
        public void onFailed(final BgError bgError) {

            reviewsState = new LoadingState(2, bgError);
            view.render();
        }

        @Override
        public void onValue(final List<Review> reviewList) {

            reviewsState = new LoadingState(1);
            // A new list is built instead of mutating the old one, because the last FavoritesState
            // built by the fragment holds that same reference.
            reviews = new ArrayList<>();
            reviews.addAll(reviewList);

            view.render();
        }

        @Override
        public void onLoaded() {

            reviewsState = new LoadingState(0);
            view.render();
        }
    };

    private final BgValueObserver<Boolean> syncObserver = new BgValueObserver<Boolean>() {

        @Override
        public void onFailed(final BgError bgError) {

            syncState = new LoadingState(2, bgError);
            view.render();
        }

        @Override
        public void onValue(final Boolean success) {

            syncState = new LoadingState(1);
            loadFavorites();

            // The sync task can finish with false. The list is still reloaded, and only a toast
            // reports the server-side failure.
            if (!success) {
                view.showToast(R.string.favorites_sync_failed_on_server_toast);
            }
        }

        @Override
        public void onLoaded() {

            syncState = new LoadingState(0);
            view.render();
        }
    };
}
