/*
 * Opens the express-estimate screen on top of this screen's intent in one startActivities call,
 * passing the given id through.
 */
package ru.mibevia.reviews.short_review.car_opinion.ui;

import android.content.Intent;

import com.norlavia.android.archy.router.activity.ActivityRouter;

import ru.mibevia.reviews.short_review.express_estimate.ui.ExpressEstimateActivity;

public class CarOpinionRouter {

    private final ActivityRouter activityRouter;
    private final Intent intent;

    public CarOpinionRouter(ActivityRouter activityRouter, Intent intent) {
        this.activityRouter = activityRouter;
        this.intent = intent;
    }

    /**
     * addFlags changes the stored intent itself, so FLAG_ACTIVITY_CLEAR_TOP stays on it for later
     * calls. The first intent sits beneath the second in the started stack.
     */
    public void openExpressEstimate(int bullId) {
        activityRouter.getActivity().startActivities(new Intent[]{
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                ExpressEstimateActivity.createIntent(activityRouter.getActivity(), bullId)
        });
    }

}
