/*
 * Counts reviews that match the current car selection, for the search button. setResult cancels
 * any running ReviewsTask and starts a new one, using the filter settings with the selection set
 * as their filter. The observer registered in the constructor turns loading into onReset, success
 * into the review count, and error code 101 into a null count. getValue and setValue pass a single
 * Integer through CarSelectRepository. setCallback must be called before any task reports back,
 * since every handler dereferences the callback.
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
import ru.mibevia.reviews.reviews.interact.ReviewsTask;
import ru.mibevia.reviews.reviews.model.ReviewsResult;
import ru.mibevia.reviews.settings.manager.SettingsManager;

public class SearchButtonDefaultInteractor implements SearchButtonInteractor {

    /**
     * Set through setCallback and null until then; every task handler below calls it without a
     * check.
     */
    private SearchButtonInteractorCallback<Integer> callback;
    private final BgInteractor bgInteractor;
    private final SettingsManager settingsManager;

    private final CarSelectRepository carSelectRepository;

    @Override
    public Serializable getValue() {
        return getFirmId();
    }

    /**
     * A non-null value that is not an Integer makes this cast throw ClassCastException.
     */
    @Override
    public void setValue(Serializable result) {
        saveFirmId((Integer)result);
    }

    public SearchButtonDefaultInteractor(BgInteractor bgInteractor,
                                         SettingsManager settingsManager,
                                         CarSelectRepository carSelectRepository) {
        this.bgInteractor = bgInteractor;
        this.settingsManager = settingsManager;
        this.carSelectRepository = carSelectRepository;

        // The observer is registered once, in the constructor, so every ReviewsTask started by
        // setResult reports to the three handlers below.
        bgInteractor.observeTask(ReviewsTask.class)
                .setSuccessCallback((SuccessCallback<ReviewsTask, ReviewsResult>) this::onReviewsLoaded)
                .setErrorCallback((ErrorCallback<ReviewsTask>) this::onReviewsError)
                .setLoadingCallback(this::onReviewsStarted)
                .build();
    }

    /**
     * A null result is dropped without calling the callback, so no count is reported for it.
     */
    private void onReviewsLoaded(ReviewsTask task, ReviewsResult result) {
        if (result == null) {
            return;
        }
        callback.onValueSelected(result.reviewsCount);
    }

    /**
     * Only error code 101 reaches the callback, as null, which the activities' formatters map to
     * reviews_filter_stuck. All other errors are dropped silently.
     */
    private void onReviewsError(ReviewsTask task, BgError error) {
        if (error.code != 101) {
            return;
        }
        callback.onValueSelected(null);
    }

    private void onReviewsStarted(ReviewsTask task) {
        callback.onReset();
    }

    /**
     * Cancelling first stops tasks started for an earlier selection before the new count is
     * requested.
     */
    @Override
    public void setResult(MultipleResult result) {
        bgInteractor.cancelTasksOf(ReviewsTask.class);

        // Works on the object returned by clone and replaces its filter with the selection; the
        // sort order also comes from settings.
        FilterSettings filterSettings = settingsManager.getFilterSettings().clone();
        filterSettings.filter = result;
        // Passes true as the third argument; the subscriptions task has no such parameter.
        bgInteractor.executeTask(new ReviewsTask(
                filterSettings, settingsManager.getSortOrder(), true));
    }

    public Integer getFirmId() {
        return carSelectRepository.getFirmId();
    }

    public void saveFirmId(Integer firmId) {
        carSelectRepository.saveFirmId(firmId);
    }

    @Override
    public void setCallback(SearchButtonInteractorCallback callback) {
        this.callback = callback;
    }
}
