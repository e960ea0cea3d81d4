/*
 * Coordinates photo uploads and deletions for one review and keeps the shared media cache in step
 * with server lists. Uploads run on one BgInteractor and deletions on another, and callbacks for
 * both task types are registered in the constructor before any task can start. uploadTasks tracks
 * uploads in flight, matched by local uri through UploadReviewImageTask.equals, so the same file
 * is not queued twice. Results reach callers only through the two listener interfaces, and either
 * listener may be unset.
 */
package ru.mibevia.reviews.review.compose.text.interact;

import android.util.Log;

import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.interact.callback.ErrorCallback;
import com.norlavia.android.archy.interact.callback.SuccessCallback;
import com.norlavia.android.bg.BgError;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import ru.mibevia.reviews.review.compose.core.data.ComposeReviewRepository;
import ru.mibevia.reviews.review.compose.text.data.ReviewMediaCache;
import ru.mibevia.reviews.review.compose.text.model.MediaErrorResponse;
import ru.mibevia.reviews.review_addition.model.Media;

public class ReviewMediaInteractor {

    private final BgInteractor uploadInteractor;
    private final BgInteractor removeInteractor;
    private final ReviewMediaCache mediaCache;
    private final ComposeReviewRepository repository;
    private final int reviewId;
    /**
     * Upload tasks in start order, at most one per local uri. Entries leave the list through
     * cancelUpload, through onUploadError, or through onUploadSuccess when it receives non-null
     * media.
     */
    private LinkedList<UploadReviewImageTask> uploadTasks;
    private UploadImageListener uploadImageListener;
    private RemoveImageListener removeImageListener;

    public ReviewMediaInteractor(BgInteractor uploadInteractor, BgInteractor removeInteractor, ReviewMediaCache reviewMediaCache, ComposeReviewRepository repository, int reviewId) {
        this.uploadInteractor = uploadInteractor;
        this.removeInteractor = removeInteractor;
        uploadTasks = new LinkedList<>();
        this.mediaCache = reviewMediaCache;
        this.repository = repository;
        this.reviewId = reviewId;

        registerCallbacks();
    }

    /**
     * Only media at status 0 that has a local uri starts a task. For example, enqueuing the same
     * uri twice builds an equal task, contains finds it, and no second upload runs.
     */
    public void enqueueUpload(Media media) {
        if (media.uploadStatus == 0) {
            UploadReviewImageTask newTask = new UploadReviewImageTask(repository, media.localUri, reviewId);
            if (!uploadTasks.contains(newTask) && media.localUri != null) {
                uploadTasks.addLast(newTask);
                uploadInteractor.executeTaskAlt(newTask);
            }
        }

        // debug
        Log.d("TASK_LIST", "UPLOAD");
        for (UploadReviewImageTask task : uploadTasks) {
            Log.d("TASK_LIST", task.toString());
        }
    }

    /**
     * Unlike enqueueUpload, this ignores status and localUri. If an equal task is already listed,
     * that existing instance is executed again, so the list still holds one entry per uri.
     */
    public void retryUpload(Media media) {
        UploadReviewImageTask task = new UploadReviewImageTask(repository, media.localUri, reviewId);

        if (!uploadTasks.contains(task)) {
            uploadTasks.addLast(task);
        } else {
            task = uploadTasks.get(uploadTasks.indexOf(task));
        }
        uploadInteractor.executeTaskAlt(task);

        // debug
        Log.d("TASK_LIST", "RETRY");
        for (UploadReviewImageTask t : uploadTasks) {
            Log.d("TASK_LIST", t.toString());
        }
    }

    /**
     * Finds the listed task by local uri, cancels it through the interactor and drops it from the
     * list. Stopping at the first match is enough because enqueueUpload and retryUpload keep uris
     * unique.
     */
    public void cancelUpload(Media media) {
        UploadReviewImageTask taskToRemove = new UploadReviewImageTask(repository, media.localUri, reviewId);

        ListIterator<UploadReviewImageTask> iterator = uploadTasks.listIterator();
        while (iterator.hasNext()) {
            UploadReviewImageTask task = iterator.next();
            if (task.equals(taskToRemove)) {
                uploadInteractor.cancelTask(task);
                iterator.remove();
                break;
            }
        }

        // debug
        Log.d("TASK_LIST", "CANCEL");
        for (UploadReviewImageTask task : uploadTasks) {
            Log.d("TASK_LIST", task.toString());
        }
    }

    /**
     * Only media at status 2 or 3 is deleted on the server, and other media returns without
     * touching the cache. The cache entry is removed as soon as the task starts, without waiting
     * for the server result.
     */
    public void deleteMedia(Media media) {
        if (media.uploadStatus != 2 && media.uploadStatus != 3) {
            return;
        }

        RemoveReviewImageTask removeTask = new RemoveReviewImageTask(repository, reviewId, media);
        removeInteractor.executeTaskAlt(removeTask);
        removeFromCache(media);
    }

    public List<Media> getMedia() {
        return mediaCache.getMediaList();
    }

    /**
     * Treats the list as the full server state: it merges first, then prunes status-2 entries the
     * server no longer returns. addMedia below only merges.
     */
    public void updateMedia(List<Media> media) {
        if (media == null) {
            return;
        }

        mediaCache.addAllMedia(media);
        mediaCache.removeMissingMedia(media);
    }

    public void addMedia(List<Media> media) {
        if (media == null) {
            return;
        }

        mediaCache.addAllMedia(media);
    }

    public void setUploadImageListener(UploadImageListener listener) {
        uploadImageListener = listener;
    }

    public void setRemoveImageListener(RemoveImageListener listener) {
        removeImageListener = listener;
    }

    private void registerCallbacks() {
        uploadInteractor.observeTask(UploadReviewImageTask.class)
                .setErrorCallback((ErrorCallback<UploadReviewImageTask>) (task, error) -> onUploadError(task, error))
                .setSuccessCallback((SuccessCallback<UploadReviewImageTask, Media>) (task, media) -> onUploadSuccess(task, media))
                .build();

        removeInteractor.observeTask(RemoveReviewImageTask.class)
                .setSuccessCallback((SuccessCallback<RemoveReviewImageTask, Media>) (task, media) -> onRemoveSuccess(task, media))
                .setErrorCallback((ErrorCallback<RemoveReviewImageTask>) (task, error) -> onRemoveError(task, error))
                .build();
    }

    private void onUploadError(UploadReviewImageTask task, BgError error) {
        uploadTasks.remove(task);

        // cancelled uploads are not reported
        if (error.code == 3) {
            return;
        }

        // The payload is cast to MediaErrorResponse, so upload errors other than code 3 must carry
        // that type or null.
        MediaErrorResponse errorResponse = (MediaErrorResponse) error.data;

        if (uploadImageListener != null) {
            uploadImageListener.onError(errorResponse, error.code);
        }
    }

    /**
     * A null result returns before the task is removed, so its uri stays listed and later
     * enqueueUpload calls for that uri are skipped.
     */
    private void onUploadSuccess(UploadReviewImageTask task, Media media) {
        if (media == null) {
            return;
        }

        uploadTasks.remove(task);

        // debug
        Log.d("TASK_LIST", "ON_SUCCESS");
        for (UploadReviewImageTask t : uploadTasks) {
            Log.d("TASK_LIST", t.toString());
        }


        if (uploadImageListener != null) {
            uploadImageListener.onSuccess(media);
        }
    }

    /**
     * A null result or a missing listener means nothing is reported.
     */
    private void onRemoveSuccess(RemoveReviewImageTask task, Media media) {
        if (media != null && removeImageListener != null) {
            removeImageListener.onSuccess(media);
        }
    }

    private void onRemoveError(RemoveReviewImageTask task, BgError error) {
        if (removeImageListener != null) {
            removeImageListener.onError((MediaErrorResponse) error.data, error.code);
        }
    }

    private void removeFromCache(Media media) {
        mediaCache.removeMedia(media);
    }

    /**
     * Upload outcomes. onError receives the BgError code together with the parsed payload.
     */
    public interface UploadImageListener {

        void onSuccess(Media media);

        void onError(MediaErrorResponse error, int code);

    }

    public interface RemoveImageListener {

        void onSuccess(Media media);

        void onError(MediaErrorResponse error, int code);

    }

}
