/*
 * Keeps the list of updates for one review and its loading status, and feeds them to the activity
 * that draws them. Background tasks for the review run under one key. While the presenter is
 * resumed, an observer on that key turns each result into per-update states, records whether more
 * pages exist and asks the view to redraw. The view then calls applySelection. That method copies
 * the expanded flags from the set of selected ids onto the states and passes them, with the
 * loading status and the more-pages flag, into the view's state builder.
 */
package ru.mibevia.reviews.updates.presenter;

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
import ru.mibevia.reviews.settings.manager.SettingsManager;
import ru.mibevia.reviews.updates.interact.UpdatesMoreTask;
import ru.mibevia.reviews.updates.interact.UpdatesTask;
import ru.mibevia.reviews.updates.model.Update;
import ru.mibevia.reviews.updates.model.UpdateState;
import ru.mibevia.reviews.updates.model.UpdatesState;
import ru.mibevia.reviews.updates.ui.UpdatesActivity;

public class UpdatesPresenter extends BasePresenter {

    private final UpdatesActivity view;

    private final SettingsManager settingsManager = App.getDependency(SettingsManager.class);
    private final int reviewId;
    private final String bgKey;
    /**
     * Ids of updates the user has expanded; the set outlives each fetched list, so a reload keeps
     * the same items expanded.
     */
    private final Set<Integer> selectedIds;

    private List<UpdateState> updateStates;
    private LoadingState loadingState;
    private boolean hasMore;

    public UpdatesPresenter(UpdatesActivity view, int reviewId) {
        this.view = view;
        this.reviewId = reviewId;
        // One key per review, so register, unregister and execute in this class all address the
        // same background channel.
        this.bgKey = BgKey.updatesKey(reviewId);
        this.updateStates = new ArrayList<>();
        this.loadingState = new LoadingState(0);
        this.hasMore = true;
        this.selectedIds = new HashSet<>();
    }

    @Override
    public void onResume2() {
        interactor.register(bgKey, updatesObserver);
        loadUpdates(false, false);
    }

    @Override
    public void onPause2() {
        interactor.unregister(bgKey, updatesObserver);
    }

    /**
     * When more is true, the next-page task runs; otherwise a full load runs with rebuild passed
     * to the task. Both send their results to updatesObserver because they share bgKey.
     */
    public void loadUpdates(boolean rebuild, boolean more) {
        if (more) {
            interactor.execute(new UpdatesMoreTask(reviewId), bgKey);
        } else {
            interactor.execute(new UpdatesTask(reviewId, rebuild), bgKey);
        }
    }

    public void setUpdateSelected(Integer updateId, boolean selected) {
        if (selected) {
            selectedIds.add(updateId);
        } else {
            selectedIds.remove(updateId);
        }
        // The redraw goes through the view, which calls back into applySelection to pick up the
        // changed flag.
        view.invalidateState();
    }

    public void setSortOrder(int position) {
        settingsManager.setUpdatesSortOrder(position);
    }

    public void applySelection(UpdatesState.Builder builder) {
        for (UpdateState item : updateStates) {
            UpdateState updateState = item.toBuilder()
                    .setExpanded(selectedIds.contains(item.update.id)).build();
            // set does not change the list's structure, so it can run inside the for-each loop
            // without a ConcurrentModificationException.
            updateStates.set(updateStates.indexOf(item), updateState);
        }
        builder.setUpdatesWithState(updateStates, loadingState).setHasMore(hasMore);
    }

    private final BgValueObserver<LazyFetchResult<Update>> updatesObserver =
            new BgValueObserver<LazyFetchResult<Update>>() {
        @Override
        public void onValue(LazyFetchResult<Update> data) {
            // Each value replaces the whole list rather than appending to it, and the expanded
            // flags are taken again from selectedIds.
            loadingState = new LoadingState(1);
            updateStates = new ArrayList<>();
            for (Update update : data.items) {
                UpdateState updateState = new UpdateState.Builder()
                        .setUpdate(update)
                        .setExpanded(selectedIds.contains(update.id))
                        .build();
                updateStates.add(updateState);
            }
            hasMore = data.hasMore;
            view.invalidateState();
        }

        @Override
        public void onFailed(BgError error) {
            loadingState = new LoadingState(2, error);
            view.invalidateState();
        }

        @Override
        public void onLoaded() {
            loadingState = new LoadingState(0);
            view.invalidateState();
        }
    };
}
