/*
 * Background task that uploads one local image for a review through ComposeReviewRepository and
 * yields the resulting Media. Its identity is the local uri alone, since equals, hashCode and
 * toString read only localUri. Two tasks for the same file therefore compare equal even if their
 * review ids or repositories differ. ReviewMediaInteractor relies on this to find and deduplicate
 * tasks in its list.
 */
package ru.mibevia.reviews.review.compose.text.interact;

import androidx.core.util.ObjectsCompat;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.review.compose.core.data.ComposeReviewRepository;
import ru.mibevia.reviews.review_addition.model.Media;

public class UploadReviewImageTask implements BgTask<Media> {

    public final String localUri;

    private final long reviewId;
    private final ComposeReviewRepository repository;

    public UploadReviewImageTask(ComposeReviewRepository repository, String localUri, long reviewId) {
        this.repository = repository;
        this.localUri = localUri;
        this.reviewId = reviewId;
    }

    @Override
    public Media call() throws Exception {
        return uploadImage();
    }

    public Media uploadImage() throws Exception {
        return repository.uploadImage(reviewId, localUri);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hashCode(localUri);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Through ObjectsCompat.equals, two tasks whose uris are both null also compare equal.
        if (obj instanceof UploadReviewImageTask) {
            UploadReviewImageTask task = (UploadReviewImageTask) obj;
            return ObjectsCompat.equals(this.localUri, task.localUri);
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        // Returns the uri itself, which is null when the task was built with a null uri.
        return localUri;
    }

}
