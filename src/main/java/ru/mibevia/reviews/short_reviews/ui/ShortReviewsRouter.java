/*
 * Opens the car-specifications and car-opinion screens. Each call logs an analytics event and then
 * starts the target activity with the intent passed in at construction, which ShortReviewsActivity
 * supplies from its own createIntent.
 */
package ru.mibevia.reviews.short_reviews.ui;

import android.content.Intent;

import com.norlavia.android.archy.router.activity.ActivityRouter;

import com.norlavia.android.feedback.R;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.short_review.car_opinion.ui.CarOpinionActivity;
import ru.mibevia.reviews.short_review.car_specs.ui.CarSpecificationsActivity;

public class ShortReviewsRouter {

    private ActivityRouter activityRouter;

    private final Analytics analytics;
    private final Intent intent;

    public ShortReviewsRouter(ActivityRouter activityRouter, Analytics analytics, Intent intent) {
        this.activityRouter = activityRouter;
        this.analytics = analytics;
        this.intent = intent;
    }

    public void openCarSpecifications() {
        analytics.trackEvent(2131820777, R.string.analytics_action_detailed_spec);

        // The target screen's intent is built from the router's current activity together with the
        // stored intent.
        activityRouter.start(CarSpecificationsActivity.createIntent(activityRouter.getActivity(), intent));
    }

    public void openCarOpinion() {
        analytics.trackEvent(2131820777, R.string.analytics_action_detailed_spec);

        activityRouter.start(CarOpinionActivity.createIntent(activityRouter.getActivity(), intent));
    }
}
