/*
 * Manages the photo part of a review-addition draft: images picked from the gallery or camera
 * become Media entries in the draft's mediaList, are handed to the upload interactor, and the
 * widget is redrawn as attach results come back. The constructor registers the controller as a
 * lifecycle observer. FAB clicks are bound on ON_CREATE, cached media is merged and pending
 * uploads restarted on ON_RESUME, and the cache is cleared and the draft saved on ON_PAUSE. The
 * hosting screen must forward activity results to handleActivityResult and saved state to
 * saveState, because the image selector works through them. Upload-error toasts are throttled by
 * attachErrorShown, which is reset whenever a new attach starts.
 */
package ru.mibevia.reviews.review_addition.ui.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norlavia.android.archy.permission.AutoRequestCodePermissionRequestFactory;
import com.norlavia.android.archy.toast.Toaster;
import com.norlavia.android.commons.util.TempPhotoFileProvider;
import com.norlavia.android.ui.multiselectgallery.ImageSelector;

import java.util.ArrayList;
import java.util.List;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.review_addition.callback.AdditionImageAttachResultListener;
import ru.mibevia.reviews.review_addition.callback.ImageItemClickListener;
import ru.mibevia.reviews.review_addition.interact.LoadAdditionDraftInteractor;
import ru.mibevia.reviews.review_addition.interact.UploadAdditionMediaInteractor;
import ru.mibevia.reviews.review_addition.model.AdditionDraft;
import ru.mibevia.reviews.review_addition.model.Media;
import ru.mibevia.reviews.review_addition.model.MediaCache;
import ru.mibevia.reviews.review_addition.ui.widget.ComposeReviewAdditionWidget;
import ru.mibevia.reviews.review_addition.ui.widget.LineExpandFABWidget;

public class ReviewAdditionMediaContentController implements LifecycleObserver {

    private final ComposeReviewAdditionWidget widget;
    private final LoadAdditionDraftInteractor draftInteractor;
    private final UploadAdditionMediaInteractor uploadInteractor;

    private AdditionDraft draft;
    private MediaCache mediaCache;
    private Toaster toaster;
    private Analytics analytics;
    private LineExpandFABWidget fabWidget;
    private ImageSelector imageSelector;

    /**
     * True once an upload-failure toast has been shown; retryUpload and addMedia clear it so the
     * next batch can report its own failure once.
     */
    private boolean attachErrorShown;

    public ReviewAdditionMediaContentController(
        Activity activity,
        ComposeReviewAdditionWidget widget,
        LineExpandFABWidget fabWidget,
        AutoRequestCodePermissionRequestFactory permissionFactory,
        LoadAdditionDraftInteractor draftInteractor,
        UploadAdditionMediaInteractor uploadInteractor,
        Toaster toaster,
        Lifecycle lifecycle,
        Bundle bundle,
        Analytics analytics
    ) {
        this.toaster = toaster;
        this.analytics = analytics;
        this.widget = widget;
        this.draftInteractor = draftInteractor;
        this.uploadInteractor = uploadInteractor;
        // The cache comes from the app-wide dependency lookup rather than the constructor;
        // onResume reads it and onPause empties it.
        mediaCache = App.getDependency(MediaCache.class);

        // The draft is read once, and its mediaList is then changed in place by addMedia,
        // removeMedia and replaceMedia.
        draft = draftInteractor.getDraft();

        this.widget.setImageClickListener(new ImageItemClickListener() {
            @Override public void onItemClick(Media media, int position) {
                retryUpload(media);
            }

            @Override public void onItemRemove(Media media, int position) {
                removeMedia(media, position);
            }
        });

        this.fabWidget = fabWidget;

        // Pickers are launched with the activity's startActivityForResult, so their results reach
        // the activity, which must pass them on through handleActivityResult.
        ImageSelector.StartActivityDelegate startActivityDelegate = activity::startActivityForResult;
        TempPhotoFileProvider tempPhotoFileProvider = new TempPhotoFileProvider(activity, "ru.mibevia.reviews.fileprovider", "Drom");

        imageSelector = new ImageSelector(
            permissionFactory,
            activity,
            startActivityDelegate,
            tempPhotoFileProvider,
            new ImageSelector.Callback() {
                @Override public void onSuccess(int requestCode, List<Uri> uris) {
                    addMedia(uris);
                }

                @Override public void onError(int requestCode, int error) {

                }

                @Override public void onCancel(int requestCode) {

                }
            }
        );
        // Brings back selector state written earlier by saveState, before any activity result can
        // be forwarded to the selector.
        imageSelector.restoreState(bundle);

        uploadInteractor.setAttachListener(new AttachResultListener());
        // If the lifecycle is already past CREATED, androidx replays the missed events to a new
        // observer, so bindFabClicks still runs.
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        bindFabClicks();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Each cached item is passed to updateMedia before uploadPending, so pending uploads start
        // from the merged state; then the whole list is redrawn.
        for (Media media : mediaCache.getMedias()) {
            uploadInteractor.updateMedia(media);
        }
        uploadInteractor.uploadPending();
        widget.updatePhotos(draft.mediaList);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // The cache is emptied on pause, so the next onResume only merges media cached after this
        // point.
        mediaCache.clearMedia();
        draftInteractor.saveDraft();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        imageSelector.onActivityResult(requestCode, resultCode, data);
    }

    public void saveState(Bundle outState) {
        imageSelector.saveState(outState);
    }

    private void replaceMedia(Media media) {
        // indexOf relies on Media.equals; if no entry matches, the list is left unchanged.
        int i = draft.mediaList.indexOf(media);
        if (i != -1) {
            draft.mediaList.set(i, media);
        }
    }

    /**
     * Resets the item to status 0 and redraws it as pending, then attaches it again and clears the
     * error flag so a new failure can toast.
     */
    private void retryUpload(Media media) {
        // status 0: upload not finished yet
        media.uploadStatus = 0;
        replaceMedia(media);

        widget.updatePhotos(draft.mediaList);

        uploadInteractor.attachMedia(media);
        attachErrorShown = false;

        analytics.trackEvent(R.string.local_analytics_category, R.string.local_analytics_action_photo_retry);
    }

    /**
     * The upload is cancelled before the item leaves the draft; only the widget item at the
     * clicked position is refreshed, not the whole list.
     */
    private void removeMedia(Media media, int position) {
        uploadInteractor.cancelUpload(media);
        draft.mediaList.remove(media);

        widget.updateItem(position);

        analytics.trackEvent(R.string.local_analytics_category, R.string.local_analytics_action_photo_delete);
    }

    /**
     * The main button only records a click; the first line opens the gallery and the second line
     * opens the camera.
     */
    private void bindFabClicks() {
        fabWidget
            .setClickListener(this::onPhotoButtonClick)
            .setFirstLineClickListener(this::onPickImagesClick)
            .setSecondLineClickListener(this::onTakePhotoClick);
    }

    private void onPhotoButtonClick(View v) {
        analytics.trackEvent(R.string.local_analytics_category, R.string.local_analytics_action_photo_content_click);
    }

    private void onPickImagesClick(View v) {
        imageSelector.startGallery(10);
        analytics.trackEvent(R.string.local_analytics_category, R.string.local_analytics_action_photo_content_take_photo_click);
    }

    private void onTakePhotoClick(View v) {
        imageSelector.startCamera();
        analytics.trackEvent(R.string.local_analytics_category, R.string.local_analytics_action_photo_content_select_image_click);
    }

    /**
     * Builds one new Media per Uri, in the same order, with only localUri set from the Uri's
     * string form.
     */
    private List<Media> toMediaList(List<Uri> image) {
        List<Media> mediaList = new ArrayList<>();
        for (int i = 0; i < image.size(); i++) {
            Media media = new Media();
            media.localUri = image.get(i).toString();
            mediaList.add(media);
        }
        return mediaList;
    }

    /**
     * Appends the selection to the draft, capped at 40 items. For example, with 35 items and 8 new
     * ones the total is 43, so a toast is shown, remainingSlots is 5, the first 5 are appended and
     * attached, and the other 3 are dropped. With 35 and 5, the total of 40 is not over the cap,
     * so all 5 are added.
     */
    private void addMedia(List<Uri> uris) {
        List<Media> newMediaList = toMediaList(uris);
        List<Media> oldMediaList = draft.mediaList;

        // a draft holds at most 40 media items
        if (oldMediaList.size() + newMediaList.size() > 40) {
            toaster.show(R.string.review_addition_max_images_reached, Toaster.DURATION.SHORT);
            // When the draft already holds 40 items, nothing is added, nothing is attached and the
            // widget is not redrawn; only the toast and analytics run.
            if (oldMediaList.size() < 40) {
                int remainingSlots = 40 - oldMediaList.size();
                for (int i = 0; i < remainingSlots; i++) {
                    oldMediaList.add(newMediaList.get(i));
                }

                widget.showPhotos(oldMediaList);
                // The sublist holds exactly the items appended just above, so only items that are
                // in the draft get uploaded.
                uploadInteractor.attachMediaItems(newMediaList.subList(0, remainingSlots));
                attachErrorShown = false;
            }
            analytics.trackEventRes(
                R.string.local_analytics_category,
                R.string.local_analytics_action_photo_add,
                R.string.local_analytics_label_limit_exceed
            );
        } else {
            oldMediaList.addAll(newMediaList);

            widget.showPhotos(oldMediaList);
            uploadInteractor.attachMediaItems(newMediaList);
            attachErrorShown = false;
        }
        // The label counts the whole selection, including dropped items, so 8 chosen with only 5
        // added still reports multiple files.
        analytics.trackEventRes(
            R.string.local_analytics_category,
            R.string.local_analytics_action_photo_add,
            newMediaList.size() == 1 ? R.string.local_analytics_label_one_file : R.string.local_analytics_label_multi_files
        );
    }

    /**
     * An inner class, so it uses the outer draft, widget and error flag; both callbacks redraw the
     * full list before any toast.
     */
    private class AttachResultListener implements AdditionImageAttachResultListener {

        @Override public void onImageAttached() {
            widget.updatePhotos(draft.mediaList);
        }


        @Override public void onImageAttachFailed(int statusCode) {
            widget.updatePhotos(draft.mediaList);
            // status 3 is not reported to the user; an error toast is shown once until the next attach
            if (!attachErrorShown
                && statusCode != 3) {
                // Codes 0 and 1 pick the forbidden-upload message; any other code except 3 picks
                // the generic upload error.
                if (statusCode == 0 || statusCode == 1) {
                    toaster.show(R.string.review_addition_upload_forbidden_error, Toaster.DURATION.SHORT);
                } else {
                    toaster.show(R.string.review_addition_upload_error, Toaster.DURATION.SHORT);
                }
                attachErrorShown = true;
            }
        }
    }
}
