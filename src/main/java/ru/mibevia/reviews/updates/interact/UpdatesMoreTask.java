/*
 * Background task that loads further updates for one review. call delegates to fetchMoreUpdates,
 * which looks up ReviewsRepository and returns its getUpdates result for the stored reviewId.
 * Exceptions from the repository pass out of call unchanged.
 */
package ru.mibevia.reviews.updates.interact;

import com.norlavia.android.bg.BgTask;
import com.norlavia.android.commons.model.LazyFetchResult;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.reviews.manager.ReviewsRepository;
import ru.mibevia.reviews.updates.model.Update;

public class UpdatesMoreTask implements BgTask {


    private final int reviewId;


    public UpdatesMoreTask(int reviewId) {
        this.reviewId = reviewId;
    }

    @Override
    public Object call() throws Exception {
        return fetchMoreUpdates();
    }

    public LazyFetchResult<Update> fetchMoreUpdates() throws Exception {
        ReviewsRepository repository = App.getDependency(ReviewsRepository.class);

        return repository.getUpdates(reviewId);
    }

}
