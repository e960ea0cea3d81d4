/*
 * Uploads the draft's images, turning each media item at upload status 0 into an upload task once
 * the shared draft has a server id. Without an id, it asks the load interactor for one, and on
 * success uploads every eligible item in the draft's media list. Task results are written back
 * into that list by matching local URI, and an optional attach listener hears each success or
 * failure. Load results come back here because these methods clear the draft's isPublishing flag.
 */
package ru.mibevia.reviews.review_addition.interact;

import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.interact.LifecycleState;
import com.norlavia.android.archy.interact.callback.ErrorCallback;
import com.norlavia.android.archy.interact.callback.SuccessCallback;
import com.norlavia.android.bg.BgError;

import java.util.ArrayList;
import java.util.List;

import ru.mibevia.reviews.review_addition.callback.AdditionImageAttachResultListener;
import ru.mibevia.reviews.review_addition.callback.ReviewAdditionLoadListener;
import ru.mibevia.reviews.review_addition.interact.task.UploadImageTask;
import ru.mibevia.reviews.review_addition.model.AdditionDraft;
import ru.mibevia.reviews.review_addition.model.Media;

public class UploadAdditionMediaInteractor {
    private final BgInteractor bgInteractor;
    private final long reviewId;
    private final LoadAdditionDraftInteractor loadInteractor;
    private AdditionDraft draft;

    /**
     * Tasks started here, kept for cancelUpload; entries leave the list only when cancelled.
     */
    private List<UploadImageTask> uploadTasks;
    private AdditionImageAttachResultListener attachListener;

    public UploadAdditionMediaInteractor(BgInteractor bgInteractor,
                                         long reviewId,
                                         LoadAdditionDraftInteractor loadInteractor) {
        this.bgInteractor = bgInteractor;
        this.reviewId = reviewId;
        this.loadInteractor = loadInteractor;
        this.loadInteractor.setSuccessListener(new AdditionDraftLoadListener());
        this.draft = loadInteractor.getDraft();
        this.uploadTasks = new ArrayList<>();

        // Наблюдаем за задачей загрузки фото
        bgInteractor.observeTask(UploadImageTask.class)
                .setSuccessCallback((SuccessCallback<UploadImageTask, Media>) this::onUploadSuccess)
                .setErrorCallback((ErrorCallback<UploadImageTask>) this::onUploadFailed)
                .setState(LifecycleState.CREATED)
                .build();
    }

    /**
     * A null result sets status 1 on every item not at status 2, not only on the one this task
     * sent.
     */
    private void onUploadSuccess(UploadImageTask task, Media media) {
        if (media != null) {
            updateMedia(media);
        } else {
            markMediaStatus(1);
        }

        if (attachListener != null) {
            attachListener.onImageAttached();
        }
    }

    private void onUploadFailed(UploadImageTask task, BgError error) {
        // A Media carried in the error data is merged like a success result; otherwise the list is
        // marked as for a null success.
        if (error.data instanceof Media) {
            updateMedia((Media) error.data);
        } else {
            markMediaStatus(1);
        }

        if (attachListener != null) {
            attachListener.onImageAttachFailed(error.code);
        }
    }

    /**
     * Without a server id, the given list is not used: after a successful load, the draft's own
     * media list is uploaded instead.
     */
    public void attachMediaItems(List<Media> mediaList) {
        draft.isPublishing = false;
        if (draft.id != 0) {
            uploadAll(mediaList);
        } else {
            loadInteractor.loadDraft();
        }
    }

    public void attachMedia(Media media) {
        draft.isPublishing = false;
        if (draft.id != 0) {
            startUpload(media);
        } else {
            loadInteractor.loadDraft();
        }
    }

    /**
     * The new task serves only as a lookup key, so matching rests on UploadImageTask.equals. The
     * first equal task is cancelled and dropped, and the loop stops there rather than iterate over
     * a changed list.
     */
    public void cancelUpload(Media media) {
        UploadImageTask task = new UploadImageTask(media.localUri, reviewId, draft.id);
        for (UploadImageTask uploadTask : uploadTasks) {
            if (uploadTask.equals(task)) {
                bgInteractor.cancelTask(uploadTask);
                uploadTasks.remove(uploadTask);
                break;
            }
        }
    }

    /**
     * An item is pending when its id or url is null. With no server id, each pending item calls
     * loadDraft, but the loading flag lets only the first call start a fetch.
     */
    public void uploadPending() {
        draft.isPublishing = false;
        for (Media media : draft.mediaList) {
            if (media.id == null || media.url == null) {
                if (draft.id != 0) {
                    startUpload(media);
                } else {
                    loadInteractor.loadDraft();
                }
            }
        }
    }

    public void setAttachListener(AdditionImageAttachResultListener listener) {
        this.attachListener = listener;
    }

    private void uploadAll(List<Media> mediaList) {
        for (Media attachedItem : mediaList) {
            startUpload(attachedItem);
        }
    }

    private void startUpload(Media media) {
        // Only media with status 0 (not uploaded yet) is sent
        if (media.uploadStatus == 0) {
            UploadImageTask task = new UploadImageTask(media.localUri, reviewId, draft.id);
            uploadTasks.add(task);
            bgInteractor.executeTaskAlt(task);
        }
    }

    /**
     * Copies id, status and url onto each item with the same local URI that is still at status 0;
     * other items stay as they are.
     */
    public void updateMedia(Media media) {
        List<Integer> indexes = findPendingIndexes(media.localUri);
        for (Integer index : indexes) {
            if (index != -1) {
                draft.mediaList.get(index).id = media.id;
                draft.mediaList.get(index).uploadStatus = media.uploadStatus;
                draft.mediaList.get(index).url = media.url;
            }
        }
    }

    private void markMediaStatus(int status) {
        for (Media media : draft.mediaList) {
            // Status 2 is left untouched
            if (media.uploadStatus != 2) {
                media.uploadStatus = status;
                List<Integer> indexes = findPendingIndexes(media.localUri);
                for (Integer index : indexes) {
                    if (index != -1) {
                        draft.mediaList.set(index, media);
                    }
                }
            }
        }
    }

    /**
     * Returns, in list order, the indexes whose local URI equals the given one and whose status is
     * 0, possibly none; a null localUri would throw on equals.
     */
    private List<Integer> findPendingIndexes(String localUri) {
        int pendingIndex;
        List<Integer> pendingIndexesList = new ArrayList<>();

        for (int i = 0; i < draft.mediaList.size(); i++) {
            if (localUri.equals(draft.mediaList.get(i).localUri)
                    && draft.mediaList.get(i).uploadStatus == 0) {
                pendingIndex = i;
                pendingIndexesList.add(pendingIndex);
            }
        }
        return pendingIndexesList;
    }

    private class AdditionDraftLoadListener implements ReviewAdditionLoadListener {
        @Override
        public void onLoadSuccess(long additionId) {
            // Stores the id in the shared draft, then offers the whole media list to startUpload,
            // which skips items not at status 0.
            draft.id = additionId;
            uploadAll(draft.mediaList);
        }

        @Override
        public void onLoadError(int errorCode) {
            // A failed id load sets status 1 on every item not at status 2 before the listener
            // gets the code.
            markMediaStatus(1);
            if (attachListener != null) {
                attachListener.onImageAttachFailed(errorCode);
            }
        }
    }
}
