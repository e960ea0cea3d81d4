/*
 * Sends the review-addition screen elsewhere: it either launches the update detail screen for the
 * given ids and then finishes, or it only finishes.
 */
package ru.mibevia.reviews.review_addition.ui.router;

import com.norlavia.android.archy.router.activity.ActivityRouter;

import ru.mibevia.reviews.update.ui.UpdateDetailActivity;

public class ComposeReviewAdditionRouter {

    private final ActivityRouter activityRouter;

    public ComposeReviewAdditionRouter(ActivityRouter activityRouter) {
        this.activityRouter = activityRouter;
    }

    public void openUpdateDetail(int id, int updateId) {
        // The new screen is launched first, while this activity is still alive.
        activityRouter.start(UpdateDetailActivity.createIntent(activityRouter.getActivity(), id, updateId));
        activityRouter.finish();
    }

    public void closeScreen() {
        activityRouter.finish();
    }

}
