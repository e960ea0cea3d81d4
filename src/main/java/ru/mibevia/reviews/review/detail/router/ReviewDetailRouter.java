/*
 * Starts the review-addition screen for one review id. It builds the intent from the activity held
 * by the wrapped ActivityRouter and launches it through that same router.
 */
package ru.mibevia.reviews.review.detail.router;

import android.content.Intent;

import com.norlavia.android.archy.router.activity.ActivityRouter;

import ru.mibevia.reviews.review_addition.ui.ComposeReviewAdditionActivity;

public class ReviewDetailRouter {

    private final ActivityRouter activityRouter;

    public ReviewDetailRouter(ActivityRouter activityRouter) {
        this.activityRouter = activityRouter;
    }

    public void openAddition(int reviewId) {
        Intent intent = ComposeReviewAdditionActivity.createIntent(
                activityRouter.getActivity(),
                reviewId);

        activityRouter.start(intent);
    }
}
