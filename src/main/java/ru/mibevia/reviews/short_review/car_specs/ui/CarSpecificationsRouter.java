/*
 * Launches screens from the car specifications screen. Model selection runs through a counted
 * activity request. Its success result is parsed into parent and child ids and handed to a
 * listener attached later by setModelSelectionListener. Opening the car opinion screen first logs
 * an analytics event and passes along the intent this screen received.
 */
package ru.mibevia.reviews.short_review.car_specs.ui;

import android.content.Intent;

import com.norlavia.android.archy.router.activity.ActivityRequest;
import com.norlavia.android.archy.router.activity.ActivityRouter;
import com.norlavia.android.archy.router.activity.CountingActivityRequestFactory;
import com.norlavia.android.dictionary.bulls.ui.model.SingleResult;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.dictionary.single.SingleParentSelectActivity;
import ru.mibevia.reviews.short_review.car_opinion.ui.CarOpinionActivity;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.ModelSelectionListener;

public class CarSpecificationsRouter {

    private final ActivityRouter activityRouter;
    private final Analytics analytics;
    private final ActivityRequest activityRequest;
    /**
     * Not final, because it is attached after construction. A result that arrives while it is null
     * is dropped.
     */
    private ModelSelectionListener modelSelectionListener;
    /**
     * The intent this screen was started with. openCarOpinion forwards it into the car opinion
     * screen's intent.
     */
    private final Intent intent;

    public CarSpecificationsRouter(ActivityRouter activityRouter, Intent intent, CountingActivityRequestFactory activityRequestFactory, Analytics analytics) {
        this.activityRouter = activityRouter;
        this.intent = intent;
        this.analytics = analytics;
        activityRequest = activityRequestFactory.createRequest();
        // The success listener is registered once here, so every result from startModelSelection
        // comes back through onModelSelectionResult.
        activityRequest.setSuccessListener(this::onModelSelectionResult);
    }

    private void onModelSelectionResult(Intent intent) {
        if (modelSelectionListener != null && intent != null) {
            SingleResult result = SingleResult.fromIntent(intent);
            // The Integer ids are unboxed when the listener is called, so SingleResult must carry
            // non-null ids.
            Integer parentId = result.parentId;
            Integer childId = result.childId;
            modelSelectionListener.onModelSelected(parentId, childId);
        }
    }

    public void startModelSelection() {
        activityRequest.start(SingleParentSelectActivity.createIntent(activityRouter.getActivity(), true, false));
    }

    public void openCarOpinion(boolean firstStart) {
        // The event is tracked before the activity starts, so it is logged even if the start
        // fails.
        analytics.trackEvent(R.string.category_survey_wizard_express, R.string.action_survey_wizard_express_closed);
        activityRouter.start(CarOpinionActivity.createFirstStartIntent(activityRouter.getActivity(), firstStart, intent));
    }

    public void setModelSelectionListener(ModelSelectionListener modelSelectionListener) {
        this.modelSelectionListener = modelSelectionListener;
    }
}
