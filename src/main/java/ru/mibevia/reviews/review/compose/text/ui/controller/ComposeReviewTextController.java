/*
 * Coordinates the text-review editor: it keeps the draft text and the photo list in step between
 * the draft controller, the media controller and the widgets, guards publishing, and reacts to
 * upload, remove and publish callbacks. Draft text lives in draftController.draft and is written
 * on every text change, while the runtime photo list is read from the media controller and copied
 * into the draft on pause. Leaving for the gallery, camera or help screen disables the save on
 * pause, and returning through a pick, a pick cancel or a help cancel flags the draft for restore
 * on resume. The controller joins the lifecycle only after all listeners are bound.
 */
package ru.mibevia.reviews.review.compose.text.ui.controller;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norlavia.android.archy.controller.back.BackButtonController;
import com.norlavia.android.archy.dialog.LazyDialogWidget;
import com.norlavia.android.archy.toast.Toaster;
import com.norlavia.android.archy.widget.loading.LoadingWidget;
import com.norlavia.android.ui.multiselectgallery.ImageSelector;

import java.util.ArrayList;
import java.util.List;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.utils.CollectionUtils;
import ru.mibevia.reviews.review.compose.core.LifecycleDraftStateController;
import ru.mibevia.reviews.review.compose.core.model.ComposeReviewDraft;
import ru.mibevia.reviews.review.compose.text.interact.ReviewPublishInteractor;
import ru.mibevia.reviews.review.compose.text.model.MediaErrorResponse;
import ru.mibevia.reviews.review.compose.text.ui.ComposeReviewTextRouter;
import ru.mibevia.reviews.review.compose.text.ui.widget.ComposeReviewTextMenuWidget;
import ru.mibevia.reviews.review.compose.text.ui.widget.ComposeReviewTextWidget;
import ru.mibevia.reviews.review_addition.callback.ImageItemClickListener;
import ru.mibevia.reviews.review_addition.model.Media;
import ru.mibevia.reviews.review_addition.ui.widget.LineExpandFABWidget;

public class ComposeReviewTextController implements LifecycleObserver {

    private final LifecycleDraftStateController draftController;
    private final LifecycleMediaStateController mediaController;
    private final ReviewPublishInteractor publishInteractor;

    private final BackButtonController backButtonController;
    private final LoadingWidget loadingWidget;

    private final ComposeReviewTextWidget textWidget;
    private final ComposeReviewTextMenuWidget menuWidget;
    private final LineExpandFABWidget fabWidget;

    private final Toaster toaster;
    private final Analytics analytics;
    private final ImageSelector imageSelector;

    private final ComposeReviewTextRouter router;
    private final Resources resources;

    /**
     * Set after an upload error toast so later upload errors stay silent; a new pick or a tap on
     * an item clears it, and remove and publish errors ignore it.
     */
    private boolean errorShown;

    public ComposeReviewTextController(boolean firstCreate,
                                       LifecycleDraftStateController draftController,
                                       LifecycleMediaStateController mediaController,
                                       ReviewPublishInteractor publishInteractor,
                                       BackButtonController backButtonController,
                                       LoadingWidget loadingWidget,
                                       ComposeReviewTextWidget textWidget,
                                       LineExpandFABWidget fabWidget,
                                       ComposeReviewTextMenuWidget menuWidget,
                                       LazyDialogWidget dialog,
                                       ComposeReviewTextRouter router,
                                       ImageSelector imageSelector,
                                       Analytics analytics,
                                       Toaster toaster,
                                       Resources resources,
                                       Lifecycle lifecycle) {
        this.draftController = draftController;
        this.mediaController = mediaController;
        this.backButtonController = backButtonController;
        this.publishInteractor = publishInteractor;

        this.loadingWidget = loadingWidget;

        this.textWidget = textWidget;
        this.menuWidget = menuWidget;
        this.fabWidget = fabWidget;

        this.toaster = toaster;
        this.analytics = analytics;

        this.imageSelector = imageSelector;
        this.resources = resources;
        this.router = router;

        bindListeners(dialog);
        bindRetry();

        bindMenu(menuWidget);
        bindFab(router);
        bindTextWidget(textWidget, router);

        // A cancelled return from help flags the restore, pairing with onHelpClicked, which
        // disabled the save on pause.
        router.setHelpListener(draftController::flagRestoreOnResume);

        // Skipped on recreation, so the draft's photos are handed to the media controller only on
        // a fresh launch.
        if (firstCreate) {
            // Only first launch
            draftController.flagRestoreOnResume();
            mediaController.setMedia(draftController.draft.photos);
        }

        // Call last
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Every item currently held is passed back through addMediaList, which queues each one
        // with the interactor; the widget is then refreshed from the draft text and the same list.
        mediaController.addMediaList(mediaController.getMedia());

        textWidget.setText(draftController.draft.text);
        textWidget.replacePhotos(mediaController.getMedia());

        textWidget.requestFocusDelayed();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Copies the runtime media list into the draft so the draft holds the current photos.
        draftController.setPhotos(mediaController.getMedia());
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        this.imageSelector.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Merges picked images into the runtime list, capped at 40 items in total. With 35 held and 8
     * picked, 43 exceeds 40, so a limit toast appears and only the first 5 picks are considered;
     * with 40 held only the toast appears and nothing is added. Items equal to one already held
     * are not added to the list given to the widget.
     */
    public void onImagesSelected(List<Uri> images) {
        draftController.flagRestoreOnResume();

        List<Media> mediaList = toMediaList(images);
        // The draft's photos are added to the media controller before counting, so the 40 cap
        // includes them.
        mediaController.restoreMedia(draftController.draft.photos);

        List<Media> currentMediaList = mediaController.getMedia();
        if (currentMediaList.size() + mediaList.size() > 40) {
            toaster.show(R.string.media_limit, Toaster.DURATION.SHORT);
            // Add only available items
            if (currentMediaList.size() < 40) {
                int limit = 40 - currentMediaList.size();
                // Only the first limit picks are considered; later ones are dropped even when some
                // of the first ones were duplicates.
                for (int i = 0; i < limit; i++) {
                    Media media = mediaList.get(i);
                    if (!currentMediaList.contains(media)) {
                        currentMediaList.add(media);
                    }
                }
                mediaController.addMediaList(mediaList.subList(0, limit));
                textWidget.replacePhotosAndScroll(currentMediaList);
            }
        } else {
            for (Media media : mediaList) {
                if (!currentMediaList.contains(media)) {
                    currentMediaList.add(media);
                }
            }
            mediaController.addMediaList(mediaList);
            textWidget.replacePhotosAndScroll(currentMediaList);
        }

        // Added photos can make the screen publishable even with empty text.
        menuWidget.setEnabled(hasContent());
        // A fresh pick re-arms the one-time upload error toast.
        errorShown = false;

        // One image is tracked with the one-photo label, two or more with the many-photos label;
        // an empty pick would also count as one photo.
        analytics.trackEventRes(R.string.google_category_text_review, R.string.google_action_attach_photo,
                mediaList.size() > 1 ? R.string.google_label_many_photos : R.string.google_label_one_photo);
    }

    public void onPickCancelled() {
        // Returning without a pick still flags the restore, because the launch disabled the save
        // on pause.
        draftController.flagRestoreOnResume();
    }

    public void saveState(Bundle outState) {
        imageSelector.saveState(outState);
    }

    private void bindListeners(LazyDialogWidget dialog) {
        draftController.setLoadingListener(new LifecycleDraftStateController.LoadingDraftListener() {
            @Override
            public void onDraftLoaded(ComposeReviewDraft draft) {
                loadingWidget.hide();
                // Statuses are copied from the runtime list into the draft's photos before the
                // list is replaced by them, so items already known at runtime keep their status.
                syncUploadStatus();
                mediaController.setMedia(draft.photos);
                textWidget.setText(draftController.draft.text);
                textWidget.replacePhotos(mediaController.getMedia());
                menuWidget.setEnabled(hasContent());
            }

            @Override
            public void onLoadError(int errorCode) {
                // A load error only switches the loading view to content; no message is shown.
                loadingWidget.showContent();
            }

            @Override
            public void onNoDraft() {
                // With no draft yet, the loading view stays in its loading state.
                loadingWidget.showLoading();
            }
        });

        publishInteractor.setPublishDraftListener(new ReviewPublishInteractor.PublishDraftListener() {
            @Override
            public void onPublishSuccess(ComposeReviewDraft draft) {
                // Tracks the publish, closes the progress dialog, shows a toast, then finishes the
                // activity with RESULT_OK through the router.
                analytics.trackEvent(R.string.google_category_text_review, R.string.google_action_publish);
                dialog.hide();
                toaster.show(R.string.review_published, Toaster.DURATION.SHORT);
                router.finishWithSuccess();
            }

            @Override
            public void onPublishError(String message, int errorCode) {
                dialog.hide();
                showError(message, errorCode);
            }

            @Override
            public void onPublishStarted() {
                dialog.show();
            }
        });

        mediaController.setUploadListener(new LifecycleMediaStateController.UploadImageListener() {
            @Override
            public void onUploadSuccess(Media media) {
                // A successful upload redraws the whole photo list, while an error below redraws
                // only the failed item and shows at most one toast.
                textWidget.replacePhotos(mediaController.getMedia());
            }

            @Override
            public void onUploadError(MediaErrorResponse mediaError, int errorCode) {
                textWidget.updatePhoto(mediaError.media);
                showErrorOnce(mediaError.message, errorCode);
            }
        });

        mediaController.setRemoveListener(new LifecycleMediaStateController.RemoveImageListener() {
            @Override
            public void onRemoveSuccess(Media media) {
                analytics.trackEvent(R.string.google_category_text_review, R.string.google_action_delete_photo);
                textWidget.removePhoto(media);
                menuWidget.setEnabled(hasContent());
            }

            @Override
            public void onRemoveError(MediaErrorResponse mediaError, int errorCode) {
                // Unlike upload errors, every remove error is toasted; the item is then marked
                // with status 2 and redrawn.
                showError(mediaError.message, errorCode);
                mediaError.media.uploadStatus = 2;
                textWidget.updatePhoto(mediaError.media);
            }
        });

        backButtonController.addCallback(this::handleBack);
    }

    private boolean handleBack() {
        analytics.trackEvent(R.string.google_category_text_review, R.string.google_action_back);
        // Flags the draft to skip saving on this back press, then returns false to the back button
        // controller.
        draftController.flagSkipSave();
        return false;
    }

    private void bindTextWidget(ComposeReviewTextWidget textWidget, ComposeReviewTextRouter router) {
        textWidget.setHelpClickListener(() -> onHelpClicked(router));
        textWidget.setTextChangeListener(this::onTextChanged);
        textWidget.setImageClickListener(new ImageItemClickListener() {
            @Override
            public void onItemClick(Media media, int position) {
                uploadMedia(media);
                errorShown = false;
            }

            @Override
            public void onItemRemove(Media media, int position) {
                removeMedia(media);
            }
        });
        textWidget.setPasteEventListener(this::onPasteEvent);
    }

    private void onHelpClicked(ComposeReviewTextRouter router) {
        // The save on pause is disabled before the help screen covers this one; the router's help
        // listener flags the restore on a cancelled return.
        draftController.disableSaveOnPause();
        router.openHelp();
        analytics.trackEvent(R.string.google_category_text_review, R.string.google_action_open_help);
    }

    private void onTextChanged(String text) {
        // Trimmed text is stored, so whitespace-only input is kept as an empty string and counts
        // as no content in hasContent.
        String editableText = text.trim();
        draftController.draft.text = editableText;
        menuWidget.setEnabled(hasContent());
    }

    private void onPasteEvent() {
        analytics.trackEvent(R.string.google_category_text_review, R.string.google_action_paste_text_from_buffer);
    }

    private void bindRetry() {
        // Retry on the loading view asks the draft controller to refresh the draft.
        loadingWidget.setRetryClickListener(draftController::refreshDraft);
    }

    private void bindMenu(ComposeReviewTextMenuWidget menuWidget) {
        menuWidget.setEnabled(hasContent());
        menuWidget.addListener(R.id.menu_item_next, this::onMenuItemSelected);
    }

    /**
     * Checks run in order: any item still uploading or removing blocks with a wait toast, then any
     * failed item blocks with an upload error toast; only then is the draft published. It always
     * returns true, so the selection counts as handled.
     */
    private boolean onMenuItemSelected(MenuItem menuItem) {
        analytics.trackEvent(R.string.google_category_text_review, R.string.google_action_publish_attempt);

        if (hasUploadingMedia()) {
            toaster.show(R.string.wait_upload_complete, Toaster.DURATION.SHORT);
            return true;
        }

        if (hasFailedMedia()) {
            toaster.show(R.string.media_upload_error, Toaster.DURATION.SHORT);
            return true;
        }

        publishInteractor.publishDraft(draftController.draft);
        return true;
    }

    private void bindFab(ComposeReviewTextRouter router) {
        fabWidget
                .setFirstLineClickListener(v -> onGalleryClick(router, v))
                .setSecondLineClickListener(v -> onCameraClick(router, v));
    }

    private void onGalleryClick(ComposeReviewTextRouter router, View v) {
        // As on the camera and help paths, the save on pause is disabled before the picker covers
        // this screen; onImagesSelected or onPickCancelled flags the restore afterwards.
        draftController.disableSaveOnPause();
        router.openGallery(10);
        analytics.trackEventRes(R.string.google_category_text_review, R.string.google_action_open_photo_dialog, R.string.google_label_gallery);
    }

    private void onCameraClick(ComposeReviewTextRouter router, View v) {
        draftController.disableSaveOnPause();
        router.openCamera();
        analytics.trackEventRes(R.string.google_category_text_review, R.string.google_action_open_photo_dialog, R.string.google_label_camera);
    }

    /**
     * Each Uri becomes a new Media with only localUri set from its string form; order is kept and
     * an empty input gives an empty list.
     */
    private List<Media> toMediaList(List<Uri> images) {
        List<Media> list = new ArrayList<>();
        Media media;

        for (int i = 0; i < images.size(); i++) {
            media = new Media();
            media.localUri = images.get(i).toString();
            list.add(media);
        }

        return list;
    }

    private void uploadMedia(Media media) {
        // Tapping an item resets its status to 0, asks the interactor to retry its upload, then
        // redraws the item.
        media.uploadStatus = 0;
        mediaController.updateMedia(media);
        textWidget.updatePhoto(media);
    }

    private void removeMedia(Media media) {
        // The item is redrawn with status 3 before the interactor cancels its upload and deletes
        // it; the remove listener then drops it or marks it with status 2.
        media.uploadStatus = 3;
        textWidget.updatePhoto(media);
        mediaController.removeMedia(media);
    }

    private void syncUploadStatus() {
        List<Media> draftMediaList = draftController.draft.photos;
        List<Media> runtimeMediaList = mediaController.getMedia();

        // Matching uses equals, and the first equal runtime item supplies the status; draft photos
        // absent from the runtime list keep their own status.
        for (Media draftMedia : draftMediaList) {
            if (runtimeMediaList.contains(draftMedia)) {
                draftMedia.uploadStatus = runtimeMediaList.get(runtimeMediaList.indexOf(draftMedia)).uploadStatus;
            }
        }
    }

    private void showErrorOnce(String message, int errorCode) {
        if (errorShown) {
            return;
        }
        showError(message, errorCode);
        errorShown = true;
    }

    private void showError(String message, int errorCode) {
        // Error code 4 is replaced by the no-network string; any other code shows the given
        // message as is.
        String error = errorCode == 4
                ? resources.getString(R.string.no_network)
                : message;
        toaster.show(error, Toaster.DURATION.SHORT);
    }

    private boolean hasUploadingMedia() {
        for (Media media : mediaController.getMedia()) {
            // Uploading and removing photos are the ones still waiting for the server.
            if (media.uploadStatus == Media.STATUS_UPLOADING || media.uploadStatus == Media.STATUS_REMOVING) {
                return true;
            }
        }

        return false;
    }

    private boolean hasFailedMedia() {
        // True if any held item has Media.STATUS_ERROR; an empty list gives false.
        for (Media media : mediaController.getMedia()) {
            if (media.uploadStatus == Media.STATUS_ERROR) {
                return true;
            }
        }

        return false;
    }

    private boolean hasContent() {
        // Publishable when the trimmed text is non-empty or at least one media item is held;
        // either is enough.
        return !TextUtils.isEmpty(draftController.draft.text) || !CollectionUtils.isEmpty(mediaController.getMedia());
    }
}
