/*
 * Wires the specs screen's next and back buttons for the flow that saves a short review draft.
 * Next shows validation errors, and only when there are none it loads models and asks the draft
 * interactor to validate and save. The save observer set up in the constructor shows the dialog
 * while loading and hides it on success or error. A success that carries a review id moves on to
 * the express estimate screen.
 */
package ru.mibevia.reviews.short_review.car_specs.ui;

import com.norlavia.android.archy.controller.back.BackButtonController;
import com.norlavia.android.archy.dialog.LazyDialogWidget;
import com.norlavia.android.archy.keyboard.AndroidKeyboardWidget;
import com.norlavia.android.bg.BgError;

import ru.mibevia.reviews.short_review.car_specs.ui.widget.CarSpecificationsWidget;
import ru.mibevia.reviews.short_review.core.experiment.NavigateBackHandler;
import ru.mibevia.reviews.short_review.core.experiment.ShortReviewScreensReplaceRouter;
import ru.mibevia.reviews.short_review.core.experiment.interact.ShortReviewValidateAndSaveTask;
import ru.mibevia.reviews.short_review.core.experiment.model.ShortReviewValidationAndSaveResult;
import ru.mibevia.reviews.short_review.core.interact.ShortReviewDraftInteractor;

public class CarSpecificationsSaveShortReviewController implements NavigateBackHandler {

    private final ShortReviewScreensReplaceRouter replaceRouter;
    private final ShortReviewDraftInteractor draftInteractor;
    private final AndroidKeyboardWidget keyboardWidget;
    private final CarSpecificationsController specsController;

    public CarSpecificationsSaveShortReviewController(ShortReviewScreensReplaceRouter replaceRouter, ShortReviewDraftInteractor draftInteractor, CarSpecificationsController specsController, CarSpecificationsWidget specificationsWidget, LazyDialogWidget dialogWidget, AndroidKeyboardWidget keyboardWidget, BackButtonController backButtonController) {
        this.replaceRouter = replaceRouter;
        this.draftInteractor = draftInteractor;
        this.specsController = specsController;
        this.keyboardWidget = keyboardWidget;

        specificationsWidget.setNextButtonClickListener(this::onNextButtonClicked);

        // onBackPressed always returns true after navigateBack, so back goes through this
        // controller's navigation.
        backButtonController.addCallback(this::onBackPressed);

        // The observer is registered once, at construction, and build() finishes it. The callbacks
        // are static and get the dialog and router as arguments instead of reading fields.
        draftInteractor.observeValidateAndSave()
                .setSuccessCallback((task, result) -> handleSaveResult(dialogWidget, replaceRouter, task, result))
                .setErrorCallback((task, e) -> handleSaveError(dialogWidget, task, e))
                .setLoadingCallback(task -> handleSaveStarted(dialogWidget, task))
                .build();
    }

    private boolean onBackPressed() {
        navigateBack();
        return true;
    }


    private static void handleSaveResult(LazyDialogWidget dialogWidget, ShortReviewScreensReplaceRouter replaceRouter, ShortReviewValidateAndSaveTask task, ShortReviewValidationAndSaveResult result) {
        dialogWidget.hide();
        // A null result or a missing id only hides the dialog, and the user stays on this screen.
        if (result != null && result.shortReviewId != null) {
            replaceRouter.openExpressEstimate(result.shortReviewId);
        }
    }

    private static void handleSaveError(LazyDialogWidget dialogWidget, ShortReviewValidateAndSaveTask task, BgError e) {
        // On error the dialog is hidden and nothing else is shown here.
        dialogWidget.hide();
    }

    private static void handleSaveStarted(LazyDialogWidget dialogWidget, ShortReviewValidateAndSaveTask task) {
        dialogWidget.show();
    }

    /**
     * Обработка нажатия по кнопке "Далее"
     */
    private void onNextButtonClicked() {
        // Errors are shown before the check, so the user sees them even when saving is blocked.
        specsController.showValidationErrors();
        if (specsController.hasNoErrors()) {
            // Models are loaded before the draft is validated and saved, and this order is kept.
            specsController.loadModels();
            draftInteractor.validateAndSaveDraft();
        }
    }

    @Override
    public void navigateBack() {
        // The keyboard is hidden before the screen is replaced, so it does not stay open over the
        // previous screen.
        keyboardWidget.hideKeyboard();
        replaceRouter.goBack();
    }
}
