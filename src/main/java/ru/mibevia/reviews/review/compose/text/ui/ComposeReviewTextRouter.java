/*
 * Wraps navigation for the text-review editor. Gallery and camera launches go through the shared
 * ImageSelector, the help screen is started for result under one request code fixed when the
 * router is built, and a successful publish finishes the activity with RESULT_OK. A help
 * cancellation is relayed to the listener the controller registers.
 */
package ru.mibevia.reviews.review.compose.text.ui;

import android.app.Activity;
import android.content.Intent;

import com.norlavia.android.archy.router.activity.ActivityRequest;
import com.norlavia.android.archy.router.activity.ActivityRouter;
import com.norlavia.android.archy.router.activity.CountingActivityRequestFactory;
import com.norlavia.android.ui.multiselectgallery.ImageSelector;

import ru.mibevia.reviews.review.compose.help.ComposeReviewHelpActivity;

public class ComposeReviewTextRouter {

    private final ActivityRouter activityRouter;
    private final ImageSelector imageSelector;

    /**
     * Allocated once from the counting factory, so every help launch reuses the same request code.
     */
    private final ActivityRequest helpRequest;

    private HelpScreenResultListener helpListener;

    public ComposeReviewTextRouter(ActivityRouter activityRouter,
                                   ImageSelector imageSelector,
                                   CountingActivityRequestFactory factory) {
        this.activityRouter = activityRouter;
        this.imageSelector = imageSelector;

        this.helpRequest = factory.createRequest();
    }

    /**
     * The argument is passed to the selector unchanged; the controller passes 10.
     */
    public void openGallery(int ignoreTaken) {
        imageSelector.startGallery(ignoreTaken);
    }

    public void openCamera() {
        imageSelector.startCamera();
    }

    public void openHelp() {
        // The cancel listener is attached before each launch, so a cancelled return from help
        // reaches handleHelpCancel.
        helpRequest.setCancelListener(this::handleHelpCancel);
        activityRouter.startForResult(helpRequest.getRequestCode(), ComposeReviewHelpActivity.createIntent(this.activityRouter.getActivity()));
    }

    private void handleHelpCancel(Intent intent) {
        // With no listener registered the cancel is dropped; the returned intent is never read.
        if (helpListener != null) {
            helpListener.onHelpCancelled();
        }
    }

    public void finishWithSuccess() {
        // No result data is attached; the caller only sees RESULT_OK.
        activityRouter.finishWithResult(Activity.RESULT_OK, null);
    }

    public void setHelpListener(HelpScreenResultListener helpListener) {
        this.helpListener = helpListener;
    }

    public interface HelpScreenResultListener {

        void onHelpCancelled();
    }
}
