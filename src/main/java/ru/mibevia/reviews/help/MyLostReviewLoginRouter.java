/*
 * Starts the login screen for a result and opens the feedback screen for a given review link. The
 * auth request is made once in the constructor from the counting factory, and its success result
 * goes to a RequestSuccessListener that is set later.
 */
package ru.mibevia.reviews.help;

import android.content.Intent;

import com.norlavia.android.archy.router.activity.ActivityRequest;
import com.norlavia.android.archy.router.activity.ActivityRouter;
import com.norlavia.android.archy.router.activity.CountingActivityRequestFactory;
import com.norlavia.android.archy.router.activity.listener.ActivityRequestSuccessListener;

import ru.mibevia.reviews.auth.ui.AuthActivity;
import ru.mibevia.reviews.core.analytics.Analytics;

public class MyLostReviewLoginRouter {

    private final ActivityRouter activityRouter;
    private final ActivityRequest authRequest;
    private final Analytics analytics;

    /**
     * Must be set before a login completes, because onAuthResult calls it without a null check.
     */
    private RequestSuccessListener requestSuccessListener;


    public MyLostReviewLoginRouter(final ActivityRouter activityRouter,
                                   final CountingActivityRequestFactory countingActivityRequestFactory,
                                   final Analytics analytics) {
        this.activityRouter = activityRouter;
        this.analytics = analytics;
        authRequest = countingActivityRequestFactory.createRequest();
        // Only success is wired, so other outcomes of the auth request reach no listener here.
        authRequest.setSuccessListener((ActivityRequestSuccessListener) this::onAuthResult);
    }

    private void onAuthResult(Intent data) {
        requestSuccessListener.onAuthRequestSuccess(data);
    }

    public void startLogin() {
        // Each login start is tracked in analytics before the auth screen is launched. The false
        // is passed to AuthActivity.createIntent as is.
        analytics.trackEventRes(
                2131820773,
                2131820757,
                2131820879);
        authRequest.start(AuthActivity.createIntent(activityRouter.getActivity(), false));
    }

    public void openReview(final String url) {
        // Uses a plain start rather than the counted auth request, so no result comes back from
        // the feedback screen.
        activityRouter.start(
                MyLostReviewFeedbackActivity.createIntentWithUrl(activityRouter.getActivity(), url)
        );
    }

    public void setRequestSuccessListener(RequestSuccessListener listener) {
        this.requestSuccessListener = listener;
    }

    public interface RequestSuccessListener {
        void onAuthRequestSuccess(Intent data);
    }

}
