/*
 * Background task that loads one review update through the app's ReviewsRepository. call delegates
 * to fetchUpdate, which can also be invoked directly, and the refresh flag is passed unchanged to
 * getUpdate.
 */
package ru.mibevia.reviews.update.interact;

import com.norlavia.android.bg.BgTask;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.reviews.manager.ReviewsRepository;
import ru.mibevia.reviews.updates.model.Update;

public class UpdateByIdTask implements BgTask {

    private final int reviewId;

    private final int updateId;

    private final boolean refresh;

    public UpdateByIdTask(int reviewId, int updateId, boolean refresh) {
        this.reviewId = reviewId;
        this.updateId = updateId;
        this.refresh = refresh;
    }

    @Override
    public Object call() throws Exception {
        return fetchUpdate();
    }

    public Update fetchUpdate() throws Exception {
        return App.getDependency(ReviewsRepository.class)
                .getUpdate(reviewId, updateId, refresh);
    }
}
