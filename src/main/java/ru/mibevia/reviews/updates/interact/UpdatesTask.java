/*
 * Background task that reloads updates for one review. call delegates to fetchUpdates, which looks
 * up ReviewsRepository and returns refreshUpdates for the stored reviewId and sort flag. Unlike
 * UpdatesMoreTask, it passes the sort direction along.
 */
package ru.mibevia.reviews.updates.interact;

import com.norlavia.android.bg.BgTask;
import com.norlavia.android.commons.model.LazyFetchResult;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.reviews.manager.ReviewsRepository;
import ru.mibevia.reviews.updates.model.Update;

public class UpdatesTask implements BgTask {

    private final int reviewId;
    private final boolean desc;

    public UpdatesTask(int reviewId, boolean desc) {
        this.reviewId = reviewId;
        this.desc = desc;
    }

    @Override
    public Object call() throws Exception {
        return fetchUpdates();
    }

    public LazyFetchResult<Update> fetchUpdates() throws Exception {
        ReviewsRepository repository = App.getDependency(ReviewsRepository.class);
        return repository.refreshUpdates(reviewId, desc);
    }

}
