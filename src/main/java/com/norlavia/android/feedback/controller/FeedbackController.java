/*
 * Drives the feedback form screen: it keeps one Feedback draft in a state property registered with
 * the StateRegistry, builds that draft from FeedbackConfiguration when no value is present, and
 * keeps the form widget, menu and dialogs in step with it. Each input listener writes its change
 * back into the same draft and, for text and email, re-evaluates which menu items are enabled.
 * Sending runs trySend's checks and hands the draft to FeedbackInteractor. The outcome comes back
 * through the success, loading and error handlers wired in the constructor, which show or hide the
 * retained progress dialog and then notify FinishSendCallback or show a toast.
 */
package com.norlavia.android.feedback.controller;

import android.content.DialogInterface;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;

import com.norlavia.android.archy.dialog.RetainedDialogWidget;
import com.norlavia.android.archy.state.BooleanStateProperty;
import com.norlavia.android.archy.state.ParcelableStateProperty;
import com.norlavia.android.archy.state.StateRegistry;
import com.norlavia.android.archy.toast.Toaster;
import com.norlavia.android.bg.BgError;
import com.norlavia.android.commons.util.ImageSelector;
import com.norlavia.android.feedback.FeedbackRouter;
import com.norlavia.android.feedback.R;
import com.norlavia.android.feedback.TextProperty;
import com.norlavia.android.feedback.interact.FeedbackInteractor;
import com.norlavia.android.feedback.interact.SendFeedbackTask;
import com.norlavia.android.feedback.model.Feedback;
import com.norlavia.android.feedback.model.FeedbackConfiguration;
import com.norlavia.android.feedback.model.FeedbackRequestModel;
import com.norlavia.android.feedback.ui.FeedbackMenuWidget;
import com.norlavia.android.feedback.ui.FeedbackWidget;
import com.norlavia.android.feedback.ui.dialog.ConfirmQuitDialogWidget;
import com.norlavia.android.feedback.ui.dialog.PhotoSourceDialogWidget;

public class FeedbackController implements ImageSelector.Callback {

    /**
     * Optional. When null, send outcomes are reported with toasts instead. It is read only when a
     * result arrives, so it may be set at any time after construction.
     */
    private FinishSendCallback finishSendCallback;

    private final FeedbackInteractor interactor;
    private final Toaster toaster;
    private final FeedbackRouter router;

    private final FeedbackWidget feedbackWidget;
    private final FeedbackMenuWidget menuWidget;
    private final ConfirmQuitDialogWidget confirmQuitDialog;
    private final PhotoSourceDialogWidget photoSourceDialog;
    private final RetainedDialogWidget retainedDialog;

    private final FeedbackConfiguration configuration;

    /**
     * The form draft shared by every handler below. Each handler reads it, mutates that object and
     * stores it back with setValue.
     */
    private final ParcelableStateProperty<Feedback> feedbackProperty;
    /**
     * Whether bindInputs applies the email empty state at construction. It is false while the
     * account picker is pending, so that step waits for the picker's callback.
     */
    private final BooleanStateProperty shouldInitFocusProperty;


    public FeedbackController(
            FeedbackInteractor interactor,
            Toaster toaster,
            FeedbackRouter router,
            FeedbackWidget feedbackWidget,
            FeedbackMenuWidget menuWidget,
            ConfirmQuitDialogWidget confirmQuitDialog,
            PhotoSourceDialogWidget photoSourceDialog,
            RetainedDialogWidget retainedDialog,
            StateRegistry stateRegistry,
            FeedbackConfiguration configuration
    ) {
        this.interactor = interactor;
        this.toaster = toaster;
        this.router = router;

        this.feedbackWidget = feedbackWidget;
        this.menuWidget = menuWidget;
        this.confirmQuitDialog = confirmQuitDialog;
        this.photoSourceDialog = photoSourceDialog;
        this.retainedDialog = retainedDialog;

        this.configuration = configuration;

        feedbackProperty = new ParcelableStateProperty<>("feedback_controller_property");
        shouldInitFocusProperty = new BooleanStateProperty("feedback_controller_should_init_focus", false);
        // The null check below runs after registration. A draft the registry already holds is
        // kept, and only an absent one is built from the configuration.
        stateRegistry.register(feedbackProperty);
        stateRegistry.register(shouldInitFocusProperty);

        if (feedbackProperty.getValue() == null) {
            Feedback feedback = new Feedback();

            feedback.email = configuration.userEmail;

            // Example: askForGoogleAccount true with an empty userEmail opens the account picker
            // and defers focus. A non-empty userEmail skips the picker even when asking is
            // enabled.
            if (isAskForGoogleAccount(configuration)) {
                shouldInitFocusProperty.setValue(false);
                router.pickGoogleAccount();
            } else {
                shouldInitFocusProperty.setValue(true);
            }

            if (!configuration.customFields.isEmpty()) {
                // Fields are keyed by their key, so a later field with a duplicate key replaces an
                // earlier one. The same TextProperty instances are stored, and
                // onCustomFieldChanged later sets value on them.
                for (TextProperty field : configuration.customFields) {
                    feedback.additionalData.put(field.key, field);
                }
            }

            // A null or empty prefilled text leaves the draft's default feedback text as it is.
            if (!TextUtils.isEmpty(configuration.prefilledFeedback)) {
                feedback.feedback = configuration.prefilledFeedback;
            }

            feedbackProperty.setValue(feedback);
        }

        // Both outcomes re-enable focus and redraw the form. Only a picked account overwrites the
        // draft's email, so cancelling keeps the configured one.
        router.requestGoogleAccount(new FeedbackRouter.OnGoogleAccountPickedCallback() {
            @Override
            public void onAccountPicked(String email) {
                feedbackProperty.getValue().email = email;
                shouldInitFocusProperty.setValue(true);

                feedbackWidget.setEmailEmptyState(feedbackProperty.getValue().email);
                feedbackWidget.showFeedback(feedbackProperty.getValue());
            }

            @Override
            public void onCancelled() {
                shouldInitFocusProperty.setValue(true);

                feedbackWidget.setEmailEmptyState(feedbackProperty.getValue().email);
                feedbackWidget.showFeedback(feedbackProperty.getValue());
            }
        });

        // The send result handlers are wired before the menu is bound, so they exist before any
        // send can start.
        subscribeToSendResult();

        bindDialogs();
        bindMenu();
        bindInputs();
    }

    public void onBackPressed() {
        Feedback feedback = feedbackProperty.getValue();

        // Only a draft with no text and no images closes at once. Email or custom field contents
        // alone do not bring up the confirmation.
        if (feedback.feedback.isEmpty() && feedback.imageAddresses.isEmpty()) {
            router.release();
        } else {
            confirmQuitDialog.show();
        }
    }

    @Override
    public void onImageSelected(int requestCode, Uri address) {
        // Request code 1 with a null address shows the error toast. Otherwise the address is
        // appended to the draft and the form is redrawn.
        if (requestCode == 1 && address == null) {
            toaster.show(R.string.fdbk_add_photo_error, Toaster.DURATION.SHORT);
        } else {
            Feedback feedback = feedbackProperty.getValue();
            feedback.addImageAddress(address);
            feedbackProperty.setValue(feedback);

            feedbackWidget.showFeedback(feedback);
        }
    }

    @Override
    public void onImageSelectionError(int requestCode, int reason) {
        // Reason 0 gets the permission toast and 1 the general error toast. Any other reason shows
        // nothing.
        if (reason == 0) {
            toaster.show(R.string.fdbk_add_photo_no_permission, Toaster.DURATION.SHORT);
        } else if (reason == 1) {
            toaster.show(R.string.fdbk_add_photo_error, Toaster.DURATION.SHORT);
        }
    }

    @Override
    public void onImageCancelled(int requestCode) {
        // do nothing
    }

    public void setFinishSendCallback(FinishSendCallback finishSendCallback) {
        this.finishSendCallback = finishSendCallback;
    }

    public interface FinishSendCallback {
        void onSendFailed();

        void onSendSucceeded(FeedbackRequestModel feedbackRequestModel);
    }

    private boolean isAskForGoogleAccount(FeedbackConfiguration conf) {
        return conf.askForGoogleAccount && TextUtils.isEmpty(conf.userEmail);
    }

    private void updateMenu() {
        Feedback feedback = feedbackProperty.getValue();

        // Attach is only ever disabled here. Re-enabling happens in onImageRemoved.
        if (isImageLimitReached()) {
            menuWidget.disableAttach();
        }

        // Send is enabled only when the email requirement is met and the text is non-empty. Email
        // format is not checked here but in trySend.
        if (!hasRequiredEmail() || feedback.feedback.isEmpty()) {
            menuWidget.disableSend();
        } else {
            menuWidget.enableSend();
        }
    }

    // interact

    private void subscribeToSendResult() {
        // Routes SendFeedbackTask results from the background interactor to the three handlers
        // below. The object returned by build() is not kept.
        interactor.createSendBuilder()
                .setSuccessCallback(this::onSendSuccess)
                .setLoadingCallback(this::onSendStarted)
                .setErrorCallback(this::onSendError)
                .build();
    }

    private void onSendSuccess(SendFeedbackTask task, FeedbackRequestModel resultRequest) {
        // The progress dialog shown by onSendStarted is hidden before either reporting path. After
        // success the router is released whether or not a callback is set.
        retainedDialog.hide();

        if (finishSendCallback != null) {
            finishSendCallback.onSendSucceeded(resultRequest);
        } else {
            toaster.show(R.string.fdbk_toast_success_feedback, Toaster.DURATION.SHORT);
        }

        router.release();
    }

    private void onSendStarted(SendFeedbackTask task) {
        retainedDialog.show();
    }

    private void onSendError(SendFeedbackTask task, BgError error) {
        // Unlike success, an error leaves the screen open, so the user can retry. The toast text
        // refers to a missing connection whatever the BgError was.
        retainedDialog.hide();

        if (finishSendCallback != null) {
            finishSendCallback.onSendFailed();
        } else {
            toaster.show(R.string.fdbk_toast_error_no_internet, Toaster.DURATION.SHORT);
        }
    }

    // dialogs

    private void onCameraSelected(View view) {
        router.takePhoto();
    }

    private void bindDialogs() {
        photoSourceDialog
                .setTakeListener(this::onCameraSelected)
                .setGalleryListener(this::onGallerySelected)
                .initRetainedWidget();

        confirmQuitDialog
                .setPositiveListener(this::onQuitConfirmed)
                .attach();
    }

    private void onGallerySelected(View view) {
        router.pickPhoto();
    }

    /**
     * The dialog and button index are ignored; confirming simply releases the router.
     */
    private void onQuitConfirmed(DialogInterface dialog, int which) {
        router.release();
    }

    // menu

    private void onNavigationClick(View view) {
        // The toolbar navigation button goes through the same empty-draft check as the back key.
        onBackPressed();
    }

    private void bindMenu() {
        menuWidget
                .setNavigationClickListener(this::onNavigationClick)
                .setAttachClickListener(this::onAddPhotoMenuItemClick)
                .setSendClickListener(this::onSendMenuItemClick)
                .setMenuCreateListener(this::updateMenu);
    }

    private boolean onAddPhotoMenuItemClick(MenuItem item) {
        photoSourceDialog.show();
        return true;
    }

    private boolean onSendMenuItemClick(MenuItem item) {
        // trySend returns true on every path, so the click is reported as handled even when
        // validation fails.
        return trySend();
    }

    // inputs

    private void bindInputs() {
        // Skipped while the picker is open; the picker's callback applies the email state later.
        if (shouldInitFocusProperty.getValue()) {
            feedbackWidget.setEmailEmptyState(feedbackProperty.getValue().email);
        }

        feedbackWidget
                .setImageMaxCountListener(menuWidget::disableAttach)
                .setImageRemoveListener(this::onImageRemoved)
                .setFeedbackTextListener(this::onFeedbackTextChanged)
                .setEmailTextListener(this::onEmailChanged)
                .setCustomFieldListener(this::onCustomFieldChanged)
                .showFeedback(feedbackProperty.getValue());
    }

    private void onImageRemoved(int index) {
        Feedback feedback = feedbackProperty.getValue();
        // index is the position reported by the widget for the removed image.
        feedback.imageAddresses.remove(index);

        feedbackProperty.setValue(feedback);

        // Attach is re-enabled after any removal, without checking the count.
        menuWidget.enableAttach();
    }

    private void onFeedbackTextChanged(Editable editable) {
        Feedback feedback = feedbackProperty.getValue();
        feedback.feedback = editable.toString();
        feedbackProperty.setValue(feedback);

        updateMenu();
    }

    private void onEmailChanged(Editable editable) {
        Feedback feedback = feedbackProperty.getValue();
        // Email edits re-evaluate the send button because hasRequiredEmail depends on the email.
        feedback.email = editable.toString();
        feedbackProperty.setValue(feedback);

        updateMenu();
    }

    private void onCustomFieldChanged(String s, String key) {

        Feedback feedback = feedbackProperty.getValue();

        // The key must be one of those taken from configuration.customFields. The stored property
        // is changed in place, and put writes the same object back.
        TextProperty property = feedback.additionalData.get(key);
        property.value = s;
        feedback.additionalData.put(key, property);

        feedbackProperty.setValue(feedback);
    }

    // validate and send

    private boolean trySend() {
        // Checks run in order and stop at the first failure, each with its own toast: required
        // email, then format, then non-empty text. Example: isEmailRequired off,
        // shouldValidateEmail on and an empty email pass the first check but fail the format
        // check, because the pattern finds no address.
        if (configuration.isEmailRequired && !hasRequiredEmail()) {
            toaster.show(R.string.fdbk_toast_error_wo_email, Toaster.DURATION.SHORT);
            return true;
        }

        if (configuration.shouldValidateEmail && !isEmailValid()) {
            toaster.show(R.string.fdbk_toast_error_email_incorrect, Toaster.DURATION.SHORT);
            return true;
        }

        if (isFeedbackEmpty()) {
            toaster.show(R.string.fdbk_toast_error_wo_problem, Toaster.DURATION.SHORT);
            return true;
        }

        // The draft object itself is passed. The interactor maps it to a request model before the
        // task is started.
        interactor.send(feedbackProperty.getValue(), configuration);

        return true;
    }

    // validations

    private boolean isImageLimitReached() {
        // Example: imageMax 3 with three addresses counts as reached, and >= also covers a draft
        // holding more than the limit.
        return feedbackProperty.getValue().imageAddresses.size() >= configuration.imageMax;
    }

    private boolean hasRequiredEmail() {
        // This is true when email is not required, or when it is non-empty. With isEmailRequired
        // off, it is always true.
        return !configuration.isEmailRequired || !isEmailEmpty();
    }

    private boolean isEmailEmpty() {
        // Null and empty both count as empty.
        return feedbackProperty.getValue().email == null || feedbackProperty.getValue().email.isEmpty();
    }

    private boolean isEmailValid() {
        // find() succeeds when an address appears anywhere in the text, so extra characters around
        // it do not make the check fail.
        return Patterns.EMAIL_ADDRESS.matcher(feedbackProperty.getValue().email).find();
    }

    private boolean isFeedbackEmpty() {
        return feedbackProperty.getValue().feedback == null || feedbackProperty.getValue().feedback.isEmpty();
    }
}
