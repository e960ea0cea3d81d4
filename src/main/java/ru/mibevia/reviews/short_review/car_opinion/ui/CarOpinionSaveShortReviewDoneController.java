/*
 * Handles save and back for one flow variant. Save goes straight to the controller's own save
 * method. Back stores the draft text and then reports RESULT_OK with no data to the replace
 * router.
 */
package ru.mibevia.reviews.short_review.car_opinion.ui;

import android.app.Activity;

import ru.mibevia.reviews.short_review.core.experiment.NavigateBackHandler;
import ru.mibevia.reviews.short_review.core.experiment.ShortReviewScreensReplaceRouter;

public class CarOpinionSaveShortReviewDoneController implements NavigateBackHandler {

    private final CarOpinionController controller;
    private final ShortReviewScreensReplaceRouter replaceRouter;

    public CarOpinionSaveShortReviewDoneController(final CarOpinionController controller,
                                                   ShortReviewScreensReplaceRouter replaceRouter) {
        this.replaceRouter = replaceRouter;
        this.controller = controller;
        controller.setSaveListener(controller::save);
    }

    @Override
    public void navigateBack() {
        // The draft text is saved before the result is handed off, so the entered text is kept
        // when the user leaves.
        controller.saveDraftText();
        replaceRouter.handleActivityResult(Activity.RESULT_OK, null);
    }
}
