/*
 * Background task that deletes one media item from a review through ComposeReviewRepository. call
 * delegates to removeImage and yields the Media the repository returns, which
 * ReviewMediaInteractor forwards to its remove listener.
 */
package ru.mibevia.reviews.review.compose.text.interact;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.review.compose.core.data.ComposeReviewRepository;
import ru.mibevia.reviews.review_addition.model.Media;

public class RemoveReviewImageTask implements BgTask<Media> {

    private final long reviewId;

    private final Media media;

    private final ComposeReviewRepository repository;


    public RemoveReviewImageTask(ComposeReviewRepository repository, long reviewId, Media media) {
        this.repository = repository;
        this.reviewId = reviewId;
        this.media = media;
    }

    @Override
    public Media call() throws Exception {
        return removeImage();
    }

    public Media removeImage() throws Exception {
        return repository.removeImage(reviewId, media);
    }

}
