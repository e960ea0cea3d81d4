/*
 * Subscriptions counterpart of SearchButtonDefaultInteractor. It counts subscription reviews for
 * the current car selection and reports the count to the search button. setResult cancels any
 * running SubscriptionsReviewsTask and starts one with the selection set as the filter on the
 * cloned filter settings. The constructor's observer turns loading into onReset, success into
 * onValueSelected with the count, and error code 101 into null. On success the count is also
 * written through CarSelectRepository.saveFirmId, the same store getValue reads. The callback must
 * be set before any task reports back.
 */
package ru.mibevia.reviews.core.dictionary.car_select;

import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.interact.callback.ErrorCallback;
import com.norlavia.android.archy.interact.callback.SuccessCallback;
import com.norlavia.android.bg.BgError;
import com.norlavia.android.dictionary.bulls.ui.SearchButtonInteractor;
import com.norlavia.android.dictionary.bulls.ui.SearchButtonInteractorCallback;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;

import java.io.Serializable;

import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.reviews.model.ReviewsData;
import ru.mibevia.reviews.settings.manager.SettingsManager;
import ru.mibevia.reviews.subscriptions.interact.SubscriptionsReviewsTask;

public class SearchButtonSubscriptionsInteractor implements SearchButtonInteractor {

    /**
     * Set through setCallback and null until then; the success, error and loading handlers all
     * call it.
     */
    private SearchButtonInteractorCallback<Integer> callback;
    private final BgInteractor bgInteractor;
    private final SettingsManager settingsManager;
    private final CarSelectRepository carSelectRepository;

    @Override
    public Serializable getValue() {
        return getFirmId();
    }

    @Override
    public void setValue(Serializable result) {
        saveFirmId((Integer) result);
    }

    public SearchButtonSubscriptionsInteractor(BgInteractor bgInteractor,
                                               SettingsManager settingsManager,
                                               CarSelectRepository carSelectRepository) {
        this.bgInteractor = bgInteractor;
        this.settingsManager = settingsManager;
        this.carSelectRepository = carSelectRepository;

        // The success lambda passes the constructor's repository explicitly; it is the same object
        // stored in carSelectRepository.
        bgInteractor.observeTask(SubscriptionsReviewsTask.class)
                .setSuccessCallback((SuccessCallback<SubscriptionsReviewsTask, ReviewsData>) (task, result) -> onSubscriptionsLoaded(carSelectRepository, task, result))
                .setErrorCallback((ErrorCallback<SubscriptionsReviewsTask>) this::onSubscriptionsError)
                .setLoadingCallback(this::onSubscriptionsStarted)
                .build();
    }

    /**
     * Null data is ignored: nothing is saved and the callback is not called.
     */
    private void onSubscriptionsLoaded(CarSelectRepository provider, SubscriptionsReviewsTask task, ReviewsData result) {
        if (result == null) {
            return;
        }
        // The repository write happens before the button callback is notified.
        provider.saveFirmId(result.reviewsCount);
        callback.onValueSelected(result.reviewsCount);
    }

    /**
     * Unlike success, an error never writes to the repository. Only code 101 reports null; any
     * other code is dropped silently.
     */
    private void onSubscriptionsError(SubscriptionsReviewsTask task, BgError error) {
        if (error.code == 101) {
            callback.onValueSelected(null);
        }
    }

    /**
     * Loading start resets the button through the callback before any count arrives.
     */
    private void onSubscriptionsStarted(SubscriptionsReviewsTask task) {
        callback.onReset();
    }

    @Override
    public void setResult(MultipleResult result) {
        // Cancels the previous subscriptions task first, as the default interactor does, so tasks
        // from an older selection are stopped.
        bgInteractor.cancelTasksOf(SubscriptionsReviewsTask.class);

        FilterSettings filterSettings = settingsManager.getFilterSettings().clone();
        filterSettings.filter = result;
        // Built from the settings with the new filter and the current sort order, without the
        // extra flag that ReviewsTask takes.
        bgInteractor.executeTask(new SubscriptionsReviewsTask(
                filterSettings, settingsManager.getSortOrder()));
    }

    public Integer getFirmId() {
        return carSelectRepository.getFirmId();
    }

    public void saveFirmId(Integer firmId) {
        carSelectRepository.saveFirmId(firmId);
    }

    /**
     * Accepts a raw SearchButtonInteractorCallback and stores it in the Integer-typed field.
     */
    @Override
    public void setCallback(SearchButtonInteractorCallback callback) {
        this.callback = callback;
    }
}
