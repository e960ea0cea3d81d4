/*
 * Drives the pros, cons and defects text fields of the car opinion screen and the saving of the
 * review. On ON_CREATE it loads the stored draft into the fields, and on ON_DESTROY it writes the
 * trimmed texts back. save() requires text in at least one field, stores the texts and asks the
 * interactor to send the draft. Progress, success and failure come back through the callbacks
 * bound in setupSaveTask. The three text watchers share one paste flag, so an over-long paste
 * keeps its error while typing hides it.
 */
package ru.mibevia.reviews.short_review.car_opinion.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norlavia.android.archy.dialog.LazyDialogWidget;
import com.norlavia.android.archy.toast.Toaster;
import com.norlavia.android.bg.BgError;

import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.short_review.car_opinion.task.ShortReviewSaveTask;
import ru.mibevia.reviews.short_review.core.experiment.model.ShortReviewValidationAndSaveResult;
import ru.mibevia.reviews.short_review.core.interact.ShortReviewDraftInteractor;
import ru.mibevia.reviews.short_review.core.model.ShortReviewDraft;

public class CarOpinionController implements LifecycleObserver {

    private final CarOpinionInputFieldWidget prosInput;
    private final CarOpinionInputFieldWidget consInput;
    private final CarOpinionInputFieldWidget defectsInput;
    private final CarOpinionRestWidget restWidget;
    private final LazyDialogWidget dialogWidget;
    private final CarOpinionScrollWidget scrollWidget;
    private final ShortReviewDraftInteractor interactor;
    private final Toaster toaster;
    private final CarOpinionRouter router;
    private final Analytics analytics;

    /**
     * Order matters: the draft is cleared and the save callbacks are bound before the observer is
     * registered, so the ON_CREATE handler sees the cleared draft. The watchers used below are
     * already set, because field initializers run before this constructor body.
     */
    public CarOpinionController(final CarOpinionInputFieldWidget prosInput,
                                final CarOpinionInputFieldWidget consInput,
                                final CarOpinionInputFieldWidget defectsInput,
                                final LazyDialogWidget dialogWidget,
                                final CarOpinionRestWidget restWidget,
                                final CarOpinionScrollWidget scrollWidget,
                                final ShortReviewDraftInteractor interactor,
                                final CarOpinionRouter router,
                                final Lifecycle lifecycle,
                                final Toaster toaster,
                                final Analytics analytics,
                                final boolean isFirstStart,
                                final boolean isShortFormNew) {
        this.prosInput = prosInput;
        this.consInput = consInput;
        this.defectsInput = defectsInput;
        this.restWidget = restWidget;
        this.dialogWidget = dialogWidget;
        this.scrollWidget = scrollWidget;
        this.interactor = interactor;
        this.toaster = toaster;
        this.router = router;
        this.analytics = analytics;

        // Only a first entry into the new form starts from an empty draft; recreation, or any
        // entry into the old form, keeps whatever was stored.
        if (isFirstStart && isShortFormNew) {
            interactor.clearDraft();
        }

        setupSaveTask();

        // A touch outside the fields drops focus from all three fields and hides the keyboard.
        restWidget.setOutsideTouchListener(() -> clearFocus(prosInput, consInput, defectsInput));

        // When a field's length filter invokes its callback, that same field shows its error.
        prosInput.setFilterCallback(prosInput::showError);
        consInput.setFilterCallback(consInput::showError);
        defectsInput.setFilterCallback(defectsInput::showError);

        prosInput.addTextWatcher(prosWatcher);
        consInput.addTextWatcher(consWatcher);
        defectsInput.addTextWatcher(defectsWatcher);

        // A paste in any field sets the shared pasteFlag, which the next afterTextChanged of any
        // field consumes.
        prosInput.setPasteListener(this::onProsPasted);
        consInput.setPasteListener(this::onConsPasted);
        defectsInput.setPasteListener(this::onDefectsPasted);

        // Touching one field hides the errors of the other two and leaves its own error as it is.
        prosInput.setTouchListener(() -> hideConsDefectsErrors(consInput, defectsInput));
        consInput.setTouchListener(() -> hideProsDefectsErrors(prosInput, defectsInput));
        defectsInput.setTouchListener(() -> hideProsConsErrors(prosInput, consInput));

        lifecycle.addObserver(this);
    }

    private static void clearFocus(final CarOpinionInputFieldWidget prosInput,
                                   final CarOpinionInputFieldWidget consInput,
                                   final CarOpinionInputFieldWidget defectsInput) {
        prosInput.clearFocus();
        consInput.clearFocus();
        defectsInput.clearFocus();
    }

    private void onProsPasted() {
        pasteFlag = true;
    }

    private void onConsPasted() {
        pasteFlag = true;
    }

    private void onDefectsPasted() {
        pasteFlag = true;
    }

    private static void hideConsDefectsErrors(final CarOpinionInputFieldWidget consInput,
                                              final CarOpinionInputFieldWidget defectsInput) {
        consInput.hideError();
        defectsInput.hideError();
    }

    private static void hideProsDefectsErrors(final CarOpinionInputFieldWidget prosInput,
                                              final CarOpinionInputFieldWidget defectsInput) {
        prosInput.hideError();
        defectsInput.hideError();
    }

    private static void hideProsConsErrors(final CarOpinionInputFieldWidget prosInput,
                                           final CarOpinionInputFieldWidget consInput) {
        prosInput.hideError();
        consInput.hideError();
    }

    /**
     * Runs on the lifecycle's ON_CREATE event. A missing draft is replaced by a new empty one that
     * is saved at once, so later getters and setters have a draft to work on. Setting the texts
     * fires the watchers: each shows the length and hides the error. Because the text equals the
     * stored one, each also sets the changed flag to true.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        analytics.trackScreen(2131820905);

        ShortReviewDraft shortReviewDraft = interactor.getDraft();
        if (shortReviewDraft == null) {
            shortReviewDraft = new ShortReviewDraft();
            interactor.saveDraft(shortReviewDraft);
        }

        prosInput.setText(interactor.getPrimaryText(""));
        consInput.setText(interactor.getSecondaryText(""));
        defectsInput.setText(interactor.getTertiaryText(""));
    }

    /**
     * Runs on every destroy, including recreation after rotation, so typed text survives as the
     * local draft.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        saveDraftText();
    }

    /**
     * Shared by all three watchers: a paste in one field is consumed by whichever afterTextChanged
     * runs next.
     */
    private boolean pasteFlag;
    private TextWatcher prosWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // after is the length of the inserted text and start is its position. A paste of 300
            // characters at position 1000 gives 1300 and shows the error. The threshold equals the
            // 1200 passed to the field's length filter.
            if (pasteFlag && (after >= 1200 || start + after >= 1200)) {
                prosInput.showError();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            prosInput.showLength(s.length());

            // An error raised by a paste survives this one change; any typed change hides it.
            if (pasteFlag) {
                pasteFlag = false;
            } else {
                prosInput.hideError();
            }

            // Compares against the stored pros text only, so the field edited last decides the
            // flag.
            updateChangedFlag(s.toString(), interactor.getPrimaryText(""));

            // Keeps the length counter in view while typing, but skips changes to an unfocused
            // field, such as the texts set in onCreate.
            if (prosInput.hasFocus()) {
                scrollWidget.scheduleScrollTo(prosInput.getLengthCounter());
            }
        }
    };
    /**
     * Same steps as prosWatcher, applied to the cons field and the stored secondary text.
     */
    private TextWatcher consWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (pasteFlag && (after >= 1200 || start + after >= 1200)) {
                consInput.showError();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            consInput.showLength(s.length());

            if (pasteFlag) {
                pasteFlag = false;
            } else {
                consInput.hideError();
            }

            updateChangedFlag(s.toString(), interactor.getSecondaryText(""));

            if (consInput.hasFocus()) {
                scrollWidget.scheduleScrollTo(consInput.getLengthCounter());
            }
        }
    };
    /**
     * Same steps as prosWatcher, applied to the defects field and the stored tertiary text.
     */
    private TextWatcher defectsWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (pasteFlag && (after >= 1200 || start + after >= 1200)) {
                defectsInput.showError();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            defectsInput.showLength(s.length());

            if (pasteFlag) {
                pasteFlag = false;
            } else {
                defectsInput.hideError();
            }

            updateChangedFlag(s.toString(), interactor.getTertiaryText(""));

            if (defectsInput.hasFocus()) {
                scrollWidget.scheduleScrollTo(defectsInput.getLengthCounter());
            }
        }
    };

    /**
     * Only scrolls the rest widget back to its top.
     */
    public void hideRestWidget() {
        restWidget.scrollToTop();
    }

    public void setSaveListener(SaveShortReviewListener saveListener) {
        restWidget.setSaveListener(saveListener);
    }

    public void updateRestState(int savedReviewsCount) {
        restWidget.setSaveButtonText(savedReviewsCount);
    }

    /**
     * The analytics event is sent before the empty check, so an empty save attempt is tracked too.
     * With no text in any field, a toast is shown and nothing is stored. Otherwise the texts are
     * stored locally before the remote save is requested.
     */
    public void save() {
        showValidationMessage();

        if (!hasAnyText()) {
            showToast(2131821222);
            return;
        }

        saveDraftText();
        interactor.saveDraftRemote();
    }

    public void saveDraftText() {
        interactor.setPrimaryText(prosInput.getText());
        interactor.setSecondaryText(consInput.getText());
        interactor.setTertiaryText(defectsInput.getText());
    }

    /**
     * The widget trims its text, so a field holding only spaces counts as empty; one non-empty
     * field is enough.
     */
    public boolean hasAnyText() {
        boolean prosIsEmpty = TextUtils.isEmpty(prosInput.getText());
        boolean consIsEmpty = TextUtils.isEmpty(consInput.getText());
        boolean defectIsEmpty = TextUtils.isEmpty(defectsInput.getText());

        if (prosIsEmpty && consIsEmpty && defectIsEmpty) {
            return false;
        }

        return true;
    }

    /**
     * Hides the progress dialog first. Codes 1281 and 1282 each have their own message; any other
     * code falls back to one general message.
     */
    public void showError(final BgError error) {
        dialogWidget.hide();

        final int messageResId;
        switch (error.code) {
            case 1281: {
                messageResId = 2131821247;
                break;
            }
            case 1282: {
                messageResId = 2131821248;
                break;
            }
            default: {
                messageResId = 2131821228;
                break;
            }
        }

        showToast(messageResId);
    }

    public void showProgress() {
        dialogWidget.show();
    }

    public void hideProgress() {
        dialogWidget.hide();
    }

    public void showToast(int messageResId) {
        toaster.show(messageResId, Toaster.DURATION.SHORT);
    }

    /**
     * Binds the interactor's save observation. Loading shows the progress dialog; success and
     * failure hide it and react as in the handlers below. build() completes the binding.
     */
    private void setupSaveTask() {
        interactor.observeSave()
                .setSuccessCallback(this::onSaveSuccess)
                .setErrorCallback(this::onSaveFailure)
                .setLoadingCallback(this::onSaveStarted)
                .build();
    }

    /**
     * A null result ends the flow with a toast and no navigation. Otherwise the success is tracked
     * and the router's openExpressEstimate receives the returned review id.
     */
    private void onSaveSuccess(ShortReviewSaveTask task, ShortReviewValidationAndSaveResult result) {
        dialogWidget.hide();

        if (result == null) {
            showToast(2131821305);
            return;
        }

        analytics.trackEvent(2131820777, 2131820942);
        router.openExpressEstimate(result.shortReviewId);
    }

    private void onSaveFailure(ShortReviewSaveTask task, BgError error) {
        showError(error);
    }

    private void onSaveStarted(ShortReviewSaveTask task) {
        dialogWidget.show();
    }

    /**
     * Shows nothing on screen; it sends one analytics event naming the combination of filled
     * fields. The branches run from all empty and all filled, through the pairs, to single fields.
     * The final else is therefore reached only when pros and cons are empty and defects is not.
     */
    private void showValidationMessage() {
        boolean prosIsEmpty = TextUtils.isEmpty(prosInput.getText());
        boolean consIsEmpty = TextUtils.isEmpty(consInput.getText());
        boolean defectIsEmpty = TextUtils.isEmpty(defectsInput.getText());

        if (prosIsEmpty && consIsEmpty && defectIsEmpty) {
            analytics.trackEventRes(2131820777,
                    2131820944,
                    2131820938);
        } else if (!prosIsEmpty && !consIsEmpty && !defectIsEmpty) {
            analytics.trackEventRes(2131820777,
                    2131820944,
                    2131820935);
        } else if (!prosIsEmpty && !consIsEmpty) {
            analytics.trackEventRes(2131820777,
                    2131820944,
                    2131820939);
        } else if (!prosIsEmpty && !defectIsEmpty) {
            analytics.trackEventRes(2131820777,
                    2131820944,
                    2131820940);
        } else if (!consIsEmpty && !defectIsEmpty) {
            analytics.trackEventRes(2131820777,
                    2131820944,
                    2131820929);
        } else if (!prosIsEmpty) {
            analytics.trackEventRes(2131820777,
                    2131820944,
                    2131820941);
        } else if (!consIsEmpty) {
            analytics.trackEventRes(2131820777,
                    2131820944,
                    2131820930);
        } else {
            analytics.trackEventRes(2131820777,
                    2131820944,
                    2131820932);
        }
    }

    /**
     * The flag becomes true when the field equals its stored text and false on any difference.
     * With "abc" stored, typing "abcd" clears it and deleting back to "abc" sets it again. A null
     * text leaves the flag unchanged.
     */
    private void updateChangedFlag(String newText, String currentText) {
        if (newText == null) return;

        if (newText.equals(currentText)) {
            interactor.setFlagged(true);
        } else {
            interactor.setFlagged(false);
        }
    }
}
