/*
 * Controls the specs screen when it is opened to edit data that was already validated. The next
 * button goes straight to specsController.onSubmit. Save progress is observed the same way as in
 * the save flow: the save dialog is shown while loading and hidden on success or error, and a
 * success with a review id opens the express estimate screen. Back either returns RESULT_OK at
 * once or shows a confirmation dialog.
 */
package ru.mibevia.reviews.short_review.car_specs.ui;

import android.app.Activity;

import com.norlavia.android.archy.controller.back.BackButtonController;
import com.norlavia.android.archy.dialog.LazyDialogWidget;
import com.norlavia.android.bg.BgError;

import ru.mibevia.reviews.short_review.car_specs.ui.widget.CarSpecificationsWidget;
import ru.mibevia.reviews.short_review.core.experiment.NavigateBackHandler;
import ru.mibevia.reviews.short_review.core.experiment.ShortReviewScreensReplaceRouter;
import ru.mibevia.reviews.short_review.core.experiment.interact.ShortReviewValidateAndSaveTask;
import ru.mibevia.reviews.short_review.core.experiment.model.ShortReviewValidationAndSaveResult;
import ru.mibevia.reviews.short_review.core.interact.ShortReviewDraftInteractor;

public class CarSpecificationsValidationDoneController implements NavigateBackHandler {

    private final CarSpecificationsController specsController;
    private final LazyDialogWidget dialogWidget;
    private final ShortReviewScreensReplaceRouter replaceRouter;

    /**
     * There are two dialog widgets. saveDialogWidget is used only by the save callbacks and is not
     * stored. dialogWidget is stored and is shown only from navigateBack.
     */
    public CarSpecificationsValidationDoneController(ShortReviewScreensReplaceRouter replaceRouter, ShortReviewDraftInteractor draftInteractor, CarSpecificationsController specsController, CarSpecificationsWidget specificationsWidget, LazyDialogWidget saveDialogWidget, LazyDialogWidget dialogWidget, BackButtonController backButtonController) {
        this.specsController = specsController;
        this.dialogWidget = dialogWidget;
        this.replaceRouter = replaceRouter;

        // Unlike the save flow, no validation is done here. Submission is left to the specs
        // controller.
        specificationsWidget.setNextButtonClickListener(specsController::onSubmit);

        backButtonController.addCallback(this::onBackPressed);

        // The save observer is registered once, at construction, and is bound to saveDialogWidget
        // rather than the stored dialogWidget.
        draftInteractor.observeValidateAndSave()
                .setSuccessCallback((task, result) -> handleSaveResult(saveDialogWidget, replaceRouter, task, result))
                .setErrorCallback((task, e) -> handleSaveError(saveDialogWidget, task, e))
                .setLoadingCallback(task -> handleSaveStarted(saveDialogWidget, task))
                .build();
    }

    private boolean onBackPressed() {
        navigateBack();
        return true;
    }

    private static void handleSaveResult(LazyDialogWidget dialogWidget, ShortReviewScreensReplaceRouter replaceRouter, ShortReviewValidateAndSaveTask task, ShortReviewValidationAndSaveResult result) {
        dialogWidget.hide();
        // With a null result or a missing id, the save dialog is hidden and the screen stays.
        if (result != null && result.shortReviewId != null) {
            replaceRouter.openExpressEstimate(result.shortReviewId);
        }
    }

    private static void handleSaveError(LazyDialogWidget dialogWidget, ShortReviewValidateAndSaveTask task, BgError e) {
        dialogWidget.hide();
    }

    private static void handleSaveStarted(LazyDialogWidget dialogWidget, ShortReviewValidateAndSaveTask task) {
        dialogWidget.show();
    }

    @Override
    public void navigateBack() {
        // With no changes, it finishes with RESULT_OK and null data. Otherwise the stored dialog
        // is shown and the screen stays open.
        if (specsController.isUnchanged()) {
            replaceRouter.handleActivityResult(Activity.RESULT_OK, null);
        } else {
            dialogWidget.show();
        }
    }

}
