/*
 * Opens either the store listing for this app's own package or the feedback screen, and starts
 * both through the activity router.
 */
package ru.mibevia.reviews.beg.ui;

import com.norlavia.android.archy.router.activity.ActivityRouter;
import com.norlavia.android.commons.util.AndroidUtils;

import ru.mibevia.reviews.core.ui.FeedbackActivity;

public class BegRateAppRouter {

  private final ActivityRouter activityRouter;

  public BegRateAppRouter(ActivityRouter activityRouter) {
    this.activityRouter = activityRouter;
  }

  public void openStore() {
    // The package name comes from the router's current activity.
    activityRouter.start(AndroidUtils.createMarketIntent(activityRouter.getActivity().getPackageName()));
  }

  public void openFeedback() {
    activityRouter.start(FeedbackActivity.createIntent(activityRouter.getActivity()));
  }
}
