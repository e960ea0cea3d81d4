/*
 * Adapts ReviewMediaInteractor for the screen controller: each list operation is a direct call
 * into the interactor, which holds the media list, and the interactor's upload and remove
 * callbacks are registered once in the constructor and relayed to whichever screen listeners are
 * set at that moment. Events that arrive while a listener is null are dropped.
 */
package ru.mibevia.reviews.review.compose.text.ui.controller;

import androidx.lifecycle.LifecycleObserver;

import java.util.List;

import ru.mibevia.reviews.review.compose.text.interact.ReviewMediaInteractor;
import ru.mibevia.reviews.review.compose.text.model.MediaErrorResponse;
import ru.mibevia.reviews.review_addition.model.Media;

public class LifecycleMediaStateController implements LifecycleObserver {

    private final ReviewMediaInteractor interactor;

    private UploadImageListener uploadListener;
    private RemoveImageListener removeListener;

    public LifecycleMediaStateController(ReviewMediaInteractor interactor) {
        this.interactor = interactor;
        bindInteractor();
    }

    public void addMediaList(List<Media> mediaList) {
        // Each item is queued for upload one at a time in list order; nothing is stored here.
        for (Media media : mediaList) {
            addMedia(media);
        }
    }

    public void updateMedia(Media media) {
        // For an existing item, an update means retrying its upload.
        interactor.retryUpload(media);
    }

    public void removeMedia(Media media) {
        // Cancels the item's upload before asking the interactor to delete it.
        interactor.cancelUpload(media);
        interactor.deleteMedia(media);
    }

    public List<Media> getMedia() {
        // Nothing is cached here; every call returns the interactor's list.
        return interactor.getMedia();
    }

    public void setMedia(List<Media> media) {
        // setMedia maps to the interactor's updateMedia and restoreMedia to its addMedia; the
        // screen controller calls the first on a fresh launch and on draft load, the second before
        // merging new picks.
        interactor.updateMedia(media);
    }

    public void restoreMedia(List<Media> media) {
        interactor.addMedia(media);
    }

    public void setUploadListener(UploadImageListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    public void setRemoveListener(RemoveImageListener removeListener) {
        this.removeListener = removeListener;
    }

    private void bindInteractor() {
        // The relays read the listener fields when they fire, so listeners set after construction
        // still receive events.
        interactor.setUploadImageListener(new ReviewMediaInteractor.UploadImageListener() {
            @Override
            public void onSuccess(Media media) {
                if (uploadListener != null) {
                    uploadListener.onUploadSuccess(media);
                }
            }

            @Override
            public void onError(MediaErrorResponse mediaErrorResponse, int errorCode) {
                if (uploadListener != null) {
                    uploadListener.onUploadError(mediaErrorResponse, errorCode);
                }
            }
        });

        interactor.setRemoveImageListener(new ReviewMediaInteractor.RemoveImageListener() {
            @Override
            public void onError(MediaErrorResponse mediaErrorResponse, int errorCode) {
                if (removeListener != null) {
                    removeListener.onRemoveError(mediaErrorResponse, errorCode);
                }
            }

            @Override
            public void onSuccess(Media media) {
                if (removeListener != null) {
                    removeListener.onRemoveSuccess(media);
                }
            }
        });
    }

    private void addMedia(Media media) {
        interactor.enqueueUpload(media);
    }

    /**
     * Screen-side counterparts of the interactor listeners, carrying the same arguments.
     */
    public interface UploadImageListener {

        void onUploadSuccess(Media media);

        void onUploadError(MediaErrorResponse mediaErrorResponse, int errorCode);
    }

    public interface RemoveImageListener {

        void onRemoveSuccess(Media media);

        void onRemoveError(MediaErrorResponse mediaErrorResponse, int errorCode);
    }
}
