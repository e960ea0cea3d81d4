/*
 * Runs GetMyReviewsTask through a SingleBgTaskInteractor and relays the task's loading, success
 * and error events to one GetMyReviewsCallback. load() only starts the task. Results arrive
 * through the observer, which setCallback registers or unregisters, so a callback must be set
 * before load() for the events to reach anyone through this class.
 */
package ru.mibevia.reviews.my_reviews.interact;

import com.norlavia.android.archy.interact.SingleBgTaskInteractor;
import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.observer.BgObserver;

import ru.mibevia.reviews.my_reviews.interact.task.GetMyReviewsTask;
import ru.mibevia.reviews.my_reviews.manager.MyReviewsRepository;
import ru.mibevia.reviews.my_reviews.model.MyReviewsData;

public class GetMyReviewsInteractor {

    private final SingleBgTaskInteractor<GetMyReviewsTask, MyReviewsData> taskInteractor;
    private final MyReviewsRepository repository;

    /**
     * Read by the observer each time an event fires, so the observer always forwards to the
     * callback that is current at that moment.
     */
    private GetMyReviewsCallback callback;

    public GetMyReviewsInteractor(
            SingleBgTaskInteractor<GetMyReviewsTask, MyReviewsData> taskInteractor,
            MyReviewsRepository repository) {
        this.taskInteractor = taskInteractor;
        this.repository = repository;
    }

    private BgObserver<GetMyReviewsTask, MyReviewsData> observer
            = new BgObserver<GetMyReviewsTask, MyReviewsData>() {
        @Override
        public void onError(GetMyReviewsTask bgTask, BgError bgError) {
            callback.onLoadingFailed();
        }

        @Override
        public void onSuccess(GetMyReviewsTask bgTask, MyReviewsData o) {
            callback.onReviewsLoaded(o);
        }

        @Override
        public void onLoading(GetMyReviewsTask bgTask) {
            callback.onLoadingStarted();
        }
    };

    /**
     * Each call builds a fresh task around the shared repository, and the repository itself runs
     * concurrent fetches one at a time.
     */
    public void load() {
        taskInteractor.executeTask(new GetMyReviewsTask(repository));
    }

    /**
     * Null detaches the observer from the task interactor and any other value attaches it, which
     * MyReviewsController does in its constructor.
     */
    public void setCallback(GetMyReviewsCallback callback) {
        this.callback = callback;
        if (callback == null) {
            taskInteractor.removeObserver(observer);
        } else {
            taskInteractor.addObserver(observer);
        }
    }

}
