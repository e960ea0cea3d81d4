/*
 * Starts the screens reachable from the user's review list and logs an analytics event before
 * several of them. Plain navigation goes through the activity router. Sign-in and car-spec
 * composing go through two request objects built in the constructor, so their results can reach
 * success listeners. A car-spec result is turned into a review id and passed to the compose
 * listener the caller set.
 */
package ru.mibevia.reviews.my_reviews.ui;

import android.content.Intent;

import com.norlavia.android.archy.router.activity.ActivityRequest;
import com.norlavia.android.archy.router.activity.ActivityRouter;
import com.norlavia.android.archy.router.activity.CountingActivityRequestFactory;
import com.norlavia.android.archy.router.activity.listener.ActivityRequestSuccessListener;

import ru.mibevia.reviews.auth.ui.AuthActivity;
import ru.mibevia.reviews.comments.ReviewCommentsActivity;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.help.MyLostReviewFeedbackActivity;
import ru.mibevia.reviews.my_reviews.model.MyReview;
import ru.mibevia.reviews.my_reviews.model.mapper.ReviewMapper;
import ru.mibevia.reviews.review.compose.car.ui.ComposeCarSpecsActivity;
import ru.mibevia.reviews.review.detail.ui.ReviewDetailActivity;
import ru.mibevia.reviews.review_addition.ui.ComposeReviewAdditionActivity;
import ru.mibevia.reviews.update.ui.UpdateDetailActivity;
import ru.mibevia.reviews.updates.model.Update;

public class MyReviewsRouter {

    private final ActivityRouter router;
    private final Analytics analytics;
    /**
     * These are two separate requests from the same factory, so the sign-in result and the
     * car-spec result each reach their own success listener.
     */
    private final ActivityRequest authRequest;
    private final ActivityRequest carSpecsRequest;
    private ComposeReviewListener composeReviewListener;

    public MyReviewsRouter(ActivityRouter router, CountingActivityRequestFactory requestFactory,
                           Analytics analytics) {
        this.router = router;
        this.analytics = analytics;
        this.authRequest = requestFactory.createRequest();
        this.carSpecsRequest = requestFactory.createRequest();
    }

    public void openComposeReviewAddition(int reviewId) {
        router.start(ComposeReviewAdditionActivity.createIntent(router.getActivity(), reviewId));
    }

    // analytics events take string resource ids for category and action
    public void openReviewDetail(MyReview review) {
        analytics.trackEvent(2131820783, 2131820842);
        // Sends both the id and a model converted by ReviewMapper, unlike openReviewDetailById,
        // which sends only the id.
        router.start(ReviewDetailActivity.createIntent(router.getActivity(), review.id, ReviewMapper.toReview(review)));
    }

    public void openReviewDetailById(int reviewId) {
        analytics.trackEvent(2131820783, 2131820842);
        router.start(ReviewDetailActivity.createIntentWithId(router.getActivity(), reviewId));
    }

    public void openUpdateDetail(int reviewId, int updateId, Update update) {
        analytics.trackEvent(2131820783,
                2131820835);
        router.start(UpdateDetailActivity.createIntent(router.getActivity(), reviewId, updateId, update));
    }

    public void openReviewComments(long objectId, String title) {
        router.start(ReviewCommentsActivity.newIntent(router.getActivity(), objectId, title));
    }

    public void openAuth() {
        analytics.trackEvent(2131820783, 2131820839);
        // Goes through authRequest rather than router, so the result reaches whatever listener
        // setAuthSuccessListener installed.
        authRequest.start(AuthActivity.createIntentForRequest(router.getActivity(), false, 2));
    }

    public void openLostReviewFeedback() {
        router.start(MyLostReviewFeedbackActivity.createIntent(router.getActivity()));
    }

    public void openComposeCarSpecs() {
        analytics.trackEvent(2131820775, 2131820795);
        carSpecsRequest.start(ComposeCarSpecsActivity.createIntent(router.getActivity()));
        // The success listener is set again on every call, always pointing at onComposeResult.
        carSpecsRequest.setSuccessListener(this::onComposeResult);
    }

    /**
     * Ignores a null result intent or a missing compose listener. If the intent lacks the
     * review-id extra, the listener gets -1.
     */
    private void onComposeResult(Intent intent) {
        if (intent != null && composeReviewListener != null) {
            int reviewId = intent.getIntExtra(
                    "extra_review_id",
                    -1
            );
            composeReviewListener.onReviewPublished(reviewId);
        }
    }

    /**
     * Installs the listener directly on authRequest, replacing any earlier one.
     */
    public void setAuthSuccessListener(ActivityRequestSuccessListener successListener) {
        authRequest.setSuccessListener(successListener);
    }

    public void setComposeReviewListener(ComposeReviewListener composeReviewListener) {
        this.composeReviewListener = composeReviewListener;
    }

    public interface ComposeReviewListener {
        void onReviewPublished(int reviewId);
    }

}
