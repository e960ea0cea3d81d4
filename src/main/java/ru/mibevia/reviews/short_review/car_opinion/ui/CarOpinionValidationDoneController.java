/*
 * Runs save for the flow variant that validates the draft before moving on to car specifications.
 * A save click calls validateAndSave, which stores the text and then either starts validation
 * through the draft interactor or, if the draft is already flagged, opens specifications directly.
 * Callbacks registered in the constructor show and hide progress, flag the draft on success and
 * turn error codes into toasts. A registered boolean state records that specifications were
 * opened, and the next resume hides the rest widget and clears that state.
 */
package ru.mibevia.reviews.short_review.car_opinion.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norlavia.android.archy.dialog.LazyDialogWidget;
import com.norlavia.android.archy.state.BooleanStateProperty;
import com.norlavia.android.archy.state.RootStateRegistry;
import com.norlavia.android.bg.BgError;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.short_review.core.experiment.NavigateBackHandler;
import ru.mibevia.reviews.short_review.core.experiment.ShortReviewScreensReplaceRouter;
import ru.mibevia.reviews.short_review.core.experiment.model.ShortReviewValidationAndSaveResult;
import ru.mibevia.reviews.short_review.core.interact.ShortReviewDraftInteractor;
import ru.mibevia.reviews.short_review.core.interact.task.ShortReviewValidateTask;

public class CarOpinionValidationDoneController implements LifecycleObserver, NavigateBackHandler {

    private final CarOpinionController controller;
    private final ShortReviewScreensReplaceRouter replaceRouter;

    private final ShortReviewDraftInteractor draftInteractor;
    private final LazyDialogWidget dialogWidget;
    /**
     * Registered with the root state registry in the constructor. It is set to true each time the
     * specifications screen is opened and is read and cleared in onResume.
     */
    private final BooleanStateProperty needScrollTopState = new BooleanStateProperty("need_scroll_top");

    public CarOpinionValidationDoneController(final CarOpinionController controller,
                                              LazyDialogWidget dialogWidget,
                                              ShortReviewScreensReplaceRouter replaceRouter,
                                              final ShortReviewDraftInteractor draftInteractor,
                                              Toolbar toolbar,
                                              RootStateRegistry stateRegistry,
                                              Lifecycle lifecycle) {
        this.controller = controller;
        this.draftInteractor = draftInteractor;
        this.dialogWidget = dialogWidget;
        this.replaceRouter = replaceRouter;

        stateRegistry.register(needScrollTopState);

        // The save button gets the continue label, and every save click goes through
        // validateAndSave.
        controller.updateRestState(R.string.continue_btn);
        controller.setSaveListener(this::validateAndSave);

        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        // The callbacks are bound once here. The success and loading lambdas receive the
        // constructor arguments, which are the same objects stored in the fields.
        draftInteractor.observeValidation()
                .setSuccessCallback((t, result) -> onValidationSuccess(controller, draftInteractor, replaceRouter, t, result))
                .setErrorCallback(this::onValidationError)
                .setLoadingCallback(t -> onValidationStarted(controller, t))
                .build();
        lifecycle.addObserver(this);
    }

    private void onNavigationClick(View v) {
        navigateBack();
    }

    /**
     * Flags the draft so that a later save skips validation and opens specifications directly (see
     * validateAndSave).
     */
    private void onValidationSuccess(CarOpinionController controller,
                                     ShortReviewDraftInteractor draftInteractor,
                                     ShortReviewScreensReplaceRouter replaceRouter,
                                     ShortReviewValidateTask task,
                                     ShortReviewValidationAndSaveResult result) {
        controller.hideProgress();
        draftInteractor.setFlagged(true);
        needScrollTopState.setValue(true);
        replaceRouter.openCarSpecifications(draftInteractor.getDraft());
    }

    private void onValidationError(ShortReviewValidateTask task, BgError bgError) {
        showValidationError(bgError);
    }

    private static void onValidationStarted(CarOpinionController controller, ShortReviewValidateTask task) {
        controller.showProgress();
    }

    /**
     * getValueOr(false) treats an unset state as false. The rest widget is hidden only after
     * specifications were opened, and the state is cleared so the next resume does not repeat
     * this.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Boolean scrollToTop = needScrollTopState.getValueOr(false);
        if (scrollToTop) {
            controller.hideRestWidget();
            needScrollTopState.setValue(false);
        }
    }

    @Override
    public void navigateBack() {
        // When text is present, a dialog is shown instead of leaving. An empty form leaves at once
        // with RESULT_OK and no data.
        if (controller.hasAnyText()) {
            dialogWidget.show();
        } else {
            replaceRouter.handleActivityResult(Activity.RESULT_OK, null);
        }
    }

    /**
     * The draft is reloaded before the current text is saved into it, and the flag is read only
     * after both steps.
     */
    private void validateAndSave() {
        if (controller.hasAnyText()) {
            draftInteractor.reloadDraft();
            controller.saveDraftText();
            if (!draftInteractor.isFlagged()) {
                // The outcome comes back through the observeValidation callbacks rather than as a
                // return value.
                draftInteractor.validateDraft(true);
            } else {
                needScrollTopState.setValue(true);
                replaceRouter.openCarSpecifications(draftInteractor.getDraft());
            }
        } else {
            // Empty text never reaches the interactor; the user only sees a toast.
            controller.showToast(R.string.short_review_dealer_empty_text_error);
        }
    }

    /**
     * Progress is hidden first because the loading callback showed it. Codes 11 and 12 each select
     * their own message, and every other code falls back to the unknown-error string.
     */
    private void showValidationError(BgError bgError) {
        controller.hideProgress();
        int errorMsgId;
        switch(bgError.code) {
            case 11:
                errorMsgId = R.string.short_review_gibdd_error;
                break;
            case 12:
                errorMsgId = R.string.short_review_values_error;
                break;
            default:
                errorMsgId = R.string.short_review_unknown_error;
                break;
        }
        controller.showToast(errorMsgId);
    }
}
