/*
 * Holds the loading status and latest Update for one update screen. Each change is pushed to the
 * activity through bindUserInfo, which reads the values back via fillBuilder. UpdateByIdTask runs
 * under a key derived from the update id. The observer is registered in onResume2 before a
 * non-forced load starts, so the results reach it, and it is unregistered in onPause2.
 */
package ru.mibevia.reviews.update.presenter;

import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.observer.BgValueObserver;
import com.norlavia.android.commons.ui.BasePresenter;

import ru.mibevia.reviews.core.interact.BgKey;
import ru.mibevia.reviews.core.utils.LoadingState;
import ru.mibevia.reviews.update.interact.UpdateByIdTask;
import ru.mibevia.reviews.update.model.UpdateDetailState;
import ru.mibevia.reviews.update.ui.UpdateDetailActivity;
import ru.mibevia.reviews.updates.model.Update;

public class UpdateDetailPresenter extends BasePresenter {

    private final UpdateDetailActivity activity;

    private final int reviewId;

    private final int updateId;

    private final String key;

    private LoadingState loadingState;

    private Update update;

    private final BgValueObserver<Update> updateObserver
        = new BgValueObserver<Update>() {
        @Override
        public void onFailed(BgError error) {
            // A failure keeps the previous update, so the activity can go on showing content while
            // it records the error.
            loadingState = new LoadingState(2, error);
            activity.bindUserInfo();
        }

        @Override
        public void onValue(Update value) {
            loadingState = new LoadingState(1);
            update = value;
            activity.bindUserInfo();
        }

        @Override
        public void onLoaded() {
            loadingState = new LoadingState(0);
            activity.bindUserInfo();
        }
    };

    public UpdateDetailPresenter(UpdateDetailActivity activity, int reviewId, int updateId,
                                 Update update) {
        this.activity = activity;
        this.reviewId = reviewId;
        this.updateId = updateId;
        // This may be an update passed in by the caller, which lets the screen show content before
        // the first load finishes. Loading starts at status 0, the activity's loading case.
        this.update = update;
        key = BgKey.updateKey(updateId);
        loadingState = new LoadingState(0);
    }

    @Override
    public void onResume2() {
        interactor.register(key, updateObserver);

        loadUpdate(false);
    }

    @Override
    public void onPause2() {
        interactor.unregister(key, updateObserver);
    }

    public void loadUpdate(boolean force) {
        interactor.execute(new UpdateByIdTask(reviewId, updateId, force), key);
    }

    public void fillBuilder(UpdateDetailState.Builder builder) {
        builder.setState(update, loadingState);
    }
}
