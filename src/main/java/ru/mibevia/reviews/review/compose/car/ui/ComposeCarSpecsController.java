/*
 * Drives the car specifications step. It keeps no draft of its own; it reads and edits
 * draftState.draft, which the lifecycle draft controller owns. The constructor wires the draft
 * loading callbacks, then widget and menu input, then router results, and binds the current draft
 * to the specs widget. Each model, year or wheel change is ignored when it equals the stored
 * value. Otherwise it is tracked, written to the draft and shown, and Next is enabled only when
 * firm, model, year and wheel are all set. On the first load, a complete draft with text or photos
 * skips straight to the text screen.
 */
package ru.mibevia.reviews.review.compose.car.ui;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;
import androidx.lifecycle.LifecycleObserver;

import com.norlavia.android.archy.widget.loading.LoadingWidget;

import com.norlavia.android.feedback.R;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.utils.CollectionUtils;
import ru.mibevia.reviews.review.compose.car.router.ComposeCarSpecsRouter;
import ru.mibevia.reviews.review.compose.car.widget.ComposeCarSpecificationsWidget;
import ru.mibevia.reviews.review.compose.car.widget.ComposeReviewMenuWidget;
import ru.mibevia.reviews.review.compose.core.LifecycleDraftStateController;
import ru.mibevia.reviews.review.compose.core.model.ComposeReviewDraft;
import ru.mibevia.reviews.review.compose.text.data.ReviewMediaCache;
import ru.mibevia.reviews.short_review.car_specs.ui.widget.DatePickerDialogWidget;

public class ComposeCarSpecsController implements LifecycleObserver {
    private final ComposeCarSpecificationsWidget specsWidget;
    private final ComposeReviewMenuWidget menuWidget;
    private final DatePickerDialogWidget datePickerWidget;
    private final LoadingWidget loadingWidget;
    private final LifecycleDraftStateController draftState;
    private final ComposeCarSpecsRouter router;
    private final ReviewMediaCache mediaCache;
    private final Analytics analytics;

    /**
     * True only until the first draft load finishes; both branches of onDraftLoaded clear it.
     */
    private boolean pendingAutoAdvance;

    public ComposeCarSpecsController(boolean pendingAutoAdvance,
                                     final LifecycleDraftStateController draftStateController,
                                     final ComposeCarSpecsRouter router,
                                     final ComposeCarSpecificationsWidget carSpecificationsWidget,
                                     final ComposeReviewMenuWidget menuWidget,
                                     final DatePickerDialogWidget datePickerWidget,
                                     final LoadingWidget loadingWidget,
                                     final ReviewMediaCache mediaCache,
                                     final Analytics analytics) {
        this.router = router;
        this.mediaCache = mediaCache;
        this.pendingAutoAdvance = pendingAutoAdvance;

        this.draftState = draftStateController;
        this.specsWidget = carSpecificationsWidget;
        this.menuWidget = menuWidget;
        this.datePickerWidget = datePickerWidget;
        this.loadingWidget = loadingWidget;
        this.analytics = analytics;

        observeDraftLoading();
        bindListeners();
        registerResultListeners();
    }

    private void bindListeners() {
        menuWidget.setNextListener(this::onNextClicked);
        // Retry asks the draft state controller to load the draft again, which reports back
        // through the loading listener.
        loadingWidget.setRetryClickListener(draftState::refreshDraft);
        specsWidget.setModelSectionListener(this::onModelSectionClicked);
        datePickerWidget.setDateSelectListener(this::onYearSelected);
        specsWidget.setReleaseDateSelectListener(this::showDatePicker);
        specsWidget.setWheelSelectListener(this::onWheelSelected);

        // first bind to widgets
        specsWidget.bindDraft(draftState.draft);
    }

    private void onNextClicked() {
        analytics.trackEvent(R.string.analytics_review_screen_category,
                R.string.analytics_review_car_params_next);
        router.openReviewText();
    }

    private void onModelSectionClicked() {
        // The draft is flagged to skip saving before leaving for the picker; the picked ids come
        // back later through onModelSelected.
        draftState.flagSkipSave();
        router.openModelPicker();
    }

    private void registerResultListeners() {
        router.setModelListener(this::onModelSelected);
        router.setFillResultListener(new FillReviewResultListener() {
            @Override
            public void onRefreshRequested() {
                // Runs when the text screen is cancelled. The widgets are redrawn from the draft,
                // the draft is flagged for restore on resume, and the loading view that stays up
                // after an auto-advance is hidden.
                refreshWidgets();
                draftState.flagRestoreOnResume();
                loadingWidget.hide();
            }

            @Override
            public void onDraftReturned() {
                // The text screen finished successfully, so the whole compose flow ends and
                // returns the draft id.
                router.finishWithDraft(draftState.draft);
            }
        });
    }

    private void observeDraftLoading() {
        draftState.setLoadingListener(new LifecycleDraftStateController.LoadingDraftListener() {
            @Override
            public void onDraftLoaded(final ComposeReviewDraft draft) {
                // Redrawing first also writes the default wheel, so hasRequiredFields below
                // depends only on firm, model and year.
                refreshWidgets();

                // Photos are replaced by the cached media list before the check below, so cached
                // media counts toward auto-advance.
                draftState.draft.photos = mediaCache.getMediaList();

                // если draft заполнен
                if (pendingAutoAdvance && hasRequiredFields() && hasTextOrPhotos()) {
                    // The loading view is left shown on this path; onRefreshRequested hides it if
                    // the user comes back by cancelling.
                    router.openReviewText();
                    pendingAutoAdvance = false;
                } else {
                    // Clearing the flag here too means a later reload, such as after a retry,
                    // never auto-advances.
                    pendingAutoAdvance = false;
                    loadingWidget.hide();
                }
            }

            @Override
            public void onLoadError(int errorRes) {
                // The errorRes passed in is ignored and a generic network error is shown. Next
                // stays disabled until a later successful load re-enables it through
                // refreshWidgets.
                loadingWidget.showError(R.string.common_network_error);
                menuWidget.setNextEnabled(false);
            }

            @Override
            public void onNoDraft() {
                loadingWidget.showLoading();
            }
        });
    }

    private void showDatePicker(@Nullable Integer year) {
        // year is whatever the release-date row currently shows, or null when it shows the hint.
        datePickerWidget.setSelectedYear(year);
    }

    private void onModelSelected(Integer firmId, Integer modelId) {
        // Firm and model ids are compared null-safely. Picking the same pair again, or a cancel
        // that returned the current ids, leaves everything untouched, including the restore flag.
        if (ObjectsCompat.equals(draftState.draft.firm == null ? null : draftState.draft.firm.id, firmId) &&
                ObjectsCompat.equals(draftState.draft.model == null ? null : draftState.draft.model.id, modelId)) {
            return; // nothing changed
        }

        draftState.flagRestoreOnResume();

        // With a partial result, where either id is null, only the restore flag is set and the
        // draft keeps its old firm and model.
        if (firmId != null && modelId != null) {
            // The returned string is used both as the analytics label and as the name shown in the
            // model row.
            String firmModel = draftState.selectFirmAndModel(firmId, modelId);
            analytics.trackEventLabel(R.string.analytics_review_screen_category,
                    R.string.analytics_review_car_params_model, firmModel);
            specsWidget.addModelName(firmModel);
            menuWidget.setNextEnabled(hasRequiredFields());
        }
    }

    private void onYearSelected(final int year) {
        // The int is boxed for comparison, so a null stored year never matches. For example,
        // stored 2015 and chosen 2015 return early without tracking or redrawing.
        if (ObjectsCompat.equals(draftState.draft.year, year)) {
            return;
        }
        analytics.trackEventLabel(R.string.analytics_review_screen_category,
                R.string.analytics_review_car_params_year, String.valueOf(year));
        draftState.draft.year = year;
        specsWidget.addReleaseDate(year);
        menuWidget.setNextEnabled(hasRequiredFields());
    }

    private void onWheelSelected(final int wheelTypeId) {
        if (ObjectsCompat.equals(draftState.draft.wheel, wheelTypeId)) {
            return;
        }

        // Id 1 is labelled left for analytics and every other id right, matching the default of 1
        // set in refreshWidgets.
        String wheelItem = wheelTypeId == 1 ? "Левый" : "Правый";
        analytics.trackEventLabel(R.string.analytics_review_screen_category,
                R.string.analytics_review_car_params_wheel, wheelItem);
        draftState.draft.wheel = wheelTypeId;
        specsWidget.showWheelSelection(wheelTypeId);
        menuWidget.setNextEnabled(hasRequiredFields());
    }

    private void refreshWidgets() {
        // Firm name A and model name B give "A B"; the label is null when either part is missing.
        final String firmModel = (draftState.draft.firm == null || draftState.draft.model == null)
                ? null : String.format("%s %s", draftState.draft.firm.name,
                draftState.draft.model.name);

        if (draftState.draft.wheel == null) {
            // default "Left" wheel if null
            draftState.draft.wheel = 1;
        }

        specsWidget.addModelName(firmModel);
        specsWidget.addReleaseDate(draftState.draft.year);
        specsWidget.showWheelSelection(draftState.draft.wheel);
        menuWidget.setNextEnabled(hasRequiredFields());
    }

    /**
     * wheel is already non-null after refreshWidgets has run, but the check still covers calls
     * made before the first load.
     */
    private boolean hasRequiredFields() {
        return draftState.draft.firm != null
                && draftState.draft.model != null
                && draftState.draft.year !=null
                && draftState.draft.wheel !=null;
    }

    /**
     * An empty string and an empty list both count as missing; any non-empty text or at least one
     * photo is enough.
     */
    private boolean hasTextOrPhotos() {
        return !TextUtils.isEmpty(draftState.draft.text) ||
                !CollectionUtils.isEmpty(draftState.draft.photos);
    }

    /**
     * Implemented by the anonymous listener in registerResultListeners and invoked by the router
     * on the text screen's cancel and success.
     */
    public interface FillReviewResultListener {
        void onRefreshRequested();
        void onDraftReturned();
    }
}
