/*
 * Background task that uploads one local image for a review through the repository and yields the
 * resulting Media. call() delegates to uploadImage(), which can also be run directly.
 */
package ru.mibevia.reviews.review_addition.interact.task;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.review_addition.api.ReviewAdditionRepository;
import ru.mibevia.reviews.review_addition.model.Media;

public class UploadImageTask implements BgTask<Media> {

    private final String localUri;
    private final long reviewId;
    /**
     * Passed unchanged to the repository with the upload.
     */
    private final long lastUpdateTime;
    private final ReviewAdditionRepository repository;

    public UploadImageTask(String localUri, long reviewId, long lastUpdateTime) {
        this.localUri = localUri;
        this.reviewId = reviewId;
        this.lastUpdateTime = lastUpdateTime;
        this.repository = App.getDependency(ReviewAdditionRepository.class);
    }

    @Override
    public Media call() throws Exception {
        return uploadImage();
    }

    public Media uploadImage() throws Exception {
        return repository.uploadImage(localUri, reviewId, lastUpdateTime);
    }

    /**
     * Equality and hash both use only localUri, so two tasks for the same file count as the same
     * task even when reviewId or lastUpdateTime differ.
     */
    @Override
    public int hashCode() {
        return localUri.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UploadImageTask) {
            UploadImageTask task = (UploadImageTask) obj;
            return localUri.equals(task.localUri);
        }

        return false;
    }

}
