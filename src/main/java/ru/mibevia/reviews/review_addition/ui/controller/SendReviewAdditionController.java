/*
 * Handles closing and submitting a review addition. The menu's apply action runs trySend, which
 * checks the draft's title, its content and its uploads before showing a progress dialog and
 * calling the send interactor. The result comes back through ReviewAdditionListener, which hides
 * the dialog and then either opens the sent update or shows an error toast. onCloseClick, called
 * by the screen, asks for confirmation when the draft has any content and otherwise closes at
 * once. The draft is read once in the constructor, and its fields are read again at each check
 * rather than copied.
 */
package ru.mibevia.reviews.review_addition.ui.controller;

import com.norlavia.android.archy.dialog.LazyDialogWidget;
import com.norlavia.android.archy.toast.Toaster;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.review_addition.callback.ReviewAdditionSendListener;
import ru.mibevia.reviews.review_addition.interact.LoadAdditionDraftInteractor;
import ru.mibevia.reviews.review_addition.interact.SendReviewAdditionInteractor;
import ru.mibevia.reviews.review_addition.model.AdditionDraft;
import ru.mibevia.reviews.review_addition.model.Media;
import ru.mibevia.reviews.review_addition.ui.router.ComposeReviewAdditionRouter;
import ru.mibevia.reviews.review_addition.ui.widget.ComposeReviewAdditionMenuWidget;
import ru.mibevia.reviews.review_addition.ui.widget.ComposeReviewAdditionWidget;

public class SendReviewAdditionController {

    private final ComposeReviewAdditionWidget widget;
    private final LazyDialogWidget confirmDialog;
    private final LazyDialogWidget progressDialog;
    private final ComposeReviewAdditionRouter router;
    private final SendReviewAdditionInteractor sendInteractor;
    private final Toaster toaster;

    private AdditionDraft draft;
    private Analytics analytics;

    public SendReviewAdditionController(
        ComposeReviewAdditionWidget widget,
        LazyDialogWidget confirmDialog,
        LazyDialogWidget progressDialog,
        ComposeReviewAdditionMenuWidget menuWidget,
        ComposeReviewAdditionRouter router,
        LoadAdditionDraftInteractor draftInteractor,
        SendReviewAdditionInteractor sendInteractor,
        Toaster toaster,
        Analytics analytics
    ) {
        this.widget = widget;
        this.confirmDialog = confirmDialog;
        this.progressDialog = progressDialog;
        this.router = router;
        this.sendInteractor = sendInteractor;
        this.toaster = toaster;
        this.analytics = analytics;

        draft = draftInteractor.getDraft();

        menuWidget.setApplyListener(this::trySend);
        sendInteractor.setSendListener(new ReviewAdditionListener());
    }

    /**
     * Content means non-empty text, a non-empty title or at least one media item, so a draft with
     * only a photo still asks for confirmation. The back-click event is recorded only when the
     * screen closes directly.
     */
    public void onCloseClick() {
        if (draft.text != null && !draft.text.isEmpty()
            || draft.title != null && !draft.title.isEmpty()
            || !draft.mediaList.isEmpty()) {
            confirmDialog.show();
        } else {
            router.closeScreen();
            analytics.trackEvent(R.string.local_analytics_category, R.string.local_analytics_action_back_click);
        }
    }

    /**
     * Returns at the first item still uploading; an empty list gives false. Any other status value
     * does not block sending.
     */
    private boolean hasPendingMedia() {
        // statuses 0 and 1: upload not finished yet
        for (Media media : draft.mediaList) {
            if (media.uploadStatus == 0
                || media.uploadStatus == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inputs are trimmed first so that the checks below run on the trimmed text once it reaches
     * the draft. Only the first failing check shows a toast and records an event: an empty title
     * with no content reports just the title error.
     */
    private void trySend() {
        widget.trimInputs();
        if (draft.title == null || draft.title.isEmpty()) {
            toaster.show(R.string.review_addition_title_is_empty, Toaster.DURATION.SHORT);
            analytics.trackEventRes(
                R.string.local_analytics_category,
                R.string.local_analytics_action_review_post,
                R.string.local_analytics_label_name_send_error
            );
        } else if ((draft.text == null || draft.text.isEmpty()) && draft.mediaList.isEmpty()) {
            toaster.show(R.string.review_addition_text_and_image_is_empty, Toaster.DURATION.SHORT);
            analytics.trackEventRes(
                R.string.local_analytics_category,
                R.string.local_analytics_action_review_post,
                R.string.local_analytics_label_empty_text
            );
        } else if (hasPendingMedia()) {
            toaster.show(R.string.review_addition_wait_upload_in_progress, Toaster.DURATION.SHORT);
            analytics.trackEventRes(
                R.string.local_analytics_category,
                R.string.local_analytics_action_review_post,
                R.string.local_analytics_label_upload_not_finished
            );
        } else {
            // The progress dialog stays up until one of the listener callbacks hides it.
            progressDialog.show();
            sendInteractor.send();

            // The text-only branch needs no text check, because the earlier check already rejected
            // a draft with neither text nor media.
            if (draft.text != null && !draft.text.isEmpty() && !draft.mediaList.isEmpty()) {
                analytics.trackEventRes(
                    R.string.local_analytics_category,
                    R.string.local_analytics_action_review_post,
                    R.string.local_analytics_label_images_and_text
                );
            } else if (draft.mediaList.isEmpty()) {
                analytics.trackEventRes(
                    R.string.local_analytics_category,
                    R.string.local_analytics_action_review_post,
                    R.string.local_analytics_label_only_text
                );
            } else {
                analytics.trackEventRes(
                    R.string.local_analytics_category,
                    R.string.local_analytics_action_review_post,
                    R.string.local_analytics_label_only_images
                );
            }
        }
    }

    private class ReviewAdditionListener implements ReviewAdditionSendListener {

        /**
         * The draft argument shadows the outer field; the update id comes from the draft returned
         * with the result, and the review id comes from the interactor.
         */
        @Override public void onSendSuccess(AdditionDraft draft) {
            progressDialog.hide();
            router.openUpdateDetail(
                (int) sendInteractor.getReviewId(),
                (int) draft.id
            );
            toaster.show(R.string.review_addition_send_success_message, Toaster.DURATION.SHORT);

            analytics.trackEvent(R.string.local_analytics_category, R.string.local_analytics_action_review_post_success);
        }

        @Override public void onSendError(int statusCode) {
            progressDialog.hide();

            // Status 2 shows the invalid title-or-text message; every other code shows the generic
            // send error. No analytics event is recorded on failure.
            if (statusCode == 2) {
                toaster.show(R.string.review_addition_title_and_text_invalid, Toaster.DURATION.SHORT);
            } else {
                toaster.show(R.string.review_addition_send_error_message, Toaster.DURATION.SHORT);
            }
        }
    }
}
