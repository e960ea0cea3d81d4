/*
 * Loads the update entries for one review and tracks which ones the user has expanded, for the
 * review detail screen. The observer is registered under the review's updates key in onResume2,
 * removed in onPause2, and rebuilds the list each time a result arrives. fillState then merges the
 * expansion set into the items before handing them to the activity.
 */
package ru.mibevia.reviews.review.detail.presenter;

import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.observer.BgValueObserver;
import com.norlavia.android.commons.model.LazyFetchResult;
import com.norlavia.android.commons.ui.BasePresenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.interact.BgKey;
import ru.mibevia.reviews.core.utils.LoadingState;
import ru.mibevia.reviews.review.detail.ui.ReviewDetailActivity;
import ru.mibevia.reviews.settings.manager.SettingsManager;
import ru.mibevia.reviews.updates.interact.UpdatesTask;
import ru.mibevia.reviews.updates.model.Update;
import ru.mibevia.reviews.updates.model.UpdateState;
import ru.mibevia.reviews.updates.model.UpdatesState;

public class UpdatesPresenter extends BasePresenter {

    private final ReviewDetailActivity activity;
    private final SettingsManager settingsManager = App.getDependency(SettingsManager.class);

    private final String updatesKey;
    private final int reviewId;

    private List<UpdateState> updates;
    private LoadingState loadingState;
    /**
     * Expanded update ids kept across reloads; both onValue and fillState read this set to restore
     * each item's expanded flag.
     */
    private final Set<Integer> selectedUpdateIds;

    public UpdatesPresenter(ReviewDetailActivity activity, int reviewId) {
        this.activity = activity;
        this.reviewId = reviewId;
        updatesKey = BgKey.updatesKey(reviewId);
        updates = new ArrayList<>();
        loadingState = new LoadingState(0);
        selectedUpdateIds = new HashSet<>();
    }

    @Override
    public void onResume2() {
        interactor.register(updatesKey, updatesObserver);
        loadUpdates();
    }

    @Override
    public void onPause2() {
        interactor.unregister(updatesKey, updatesObserver);
    }

    public void loadUpdates() {
        interactor.execute(new UpdatesTask(reviewId, false), updatesKey);
    }

    /**
     * Adding an id already in the set, or removing one that is not there, leaves the set
     * unchanged; the activity is rebound either way.
     */
    public void setSelected(Integer id, boolean selected) {
        if (selected) {
            selectedUpdateIds.add(id);
        } else {
            selectedUpdateIds.remove(id);
        }
        activity.bindUserInfo();
    }

    public void saveUpdateMode(int mode) {
        // Only stores the sort order in settings; nothing here reloads the list.
        settingsManager.setUpdatesSortOrder(mode);
    }

    public void fillState(UpdatesState.Builder builder) {
        for (UpdateState item : updates) {
            // Each item is rebuilt with its current expanded flag and put back at its own index.
            // The list's size does not change, so the loop keeps going.
            UpdateState newItem = item.toBuilder().setExpanded(selectedUpdateIds.contains(item.update.id)).build();
            updates.set(updates.indexOf(item), newItem);
        }
        builder.setUpdatesWithState(updates, loadingState)
                .setHasMore(false);
    }

    private final BgValueObserver<LazyFetchResult<Update>> updatesObserver = new BgValueObserver<LazyFetchResult<Update>>() {

        @Override
        public void onValue(LazyFetchResult<Update> result) {
            loadingState = new LoadingState(1);
            // A new list replaces the old one on each result, so items that were dropped upstream
            // disappear here too.
            updates = new ArrayList<>();
            for (Update update : result.items) {
                UpdateState item = new UpdateState.Builder()
                        .setUpdate(update)
                        .setExpanded(selectedUpdateIds.contains(update.id))
                        .build();
                updates.add(item);
            }
            activity.bindUserInfo();
        }

        @Override
        public void onFailed(BgError bgError) {
            loadingState = new LoadingState(2, bgError);
            activity.bindUserInfo();
        }

        @Override
        public void onLoaded() {
            loadingState = new LoadingState(0);
            activity.bindUserInfo();
        }
    };
}
