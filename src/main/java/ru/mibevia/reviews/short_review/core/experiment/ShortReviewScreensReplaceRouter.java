/*
 * Routes between short-review screens through an ActivityRouter and carries a fixed replace intent
 * that the next screens reuse.
 */
package ru.mibevia.reviews.short_review.core.experiment;

import android.content.Intent;

import com.norlavia.android.archy.router.activity.ActivityRouter;

import ru.mibevia.reviews.short_review.car_specs.ui.CarSpecificationsActivity;
import ru.mibevia.reviews.short_review.core.model.ShortReviewDraft;
import ru.mibevia.reviews.short_review.express_estimate.ui.ExpressEstimateActivity;

public class ShortReviewScreensReplaceRouter {

    private final ActivityRouter activityRouter;
    /**
     * This intent is passed on to the car specifications screen and placed beneath the express
     * estimate screen in the new back stack.
     */
    private final Intent replaceIntent;

    public ShortReviewScreensReplaceRouter(final ActivityRouter activityRouter, final Intent replaceIntent) {
        this.activityRouter = activityRouter;
        this.replaceIntent = replaceIntent;
    }

    public void openCarSpecifications(final ShortReviewDraft draft) {
        activityRouter.start(CarSpecificationsActivity.createIntentWithDraft(activityRouter.getActivity(), replaceIntent, draft));
    }

    public void openExpressEstimate(Integer reviewId) {
        // Both activities start as one stack, so going back from express estimate returns to the
        // replace intent's screen. addFlags changes the stored intent itself, so CLEAR_TOP stays
        // set on any later use of the field.
        activityRouter.getActivity().startActivities(new Intent[] {
                replaceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                ExpressEstimateActivity.createIntent(activityRouter.getActivity(), reviewId)
        });
    }

    /**
     * The result is forwarded unchanged and the current activity closes.
     */
    public void handleActivityResult(final int resultCode, final Intent intent) {
        activityRouter.finishWithResult(resultCode, intent);
    }

    public void goBack() {
        activityRouter.finish();
    }
}
