/*
 * Drives the three-panel rate-app prompt. On the first panel, the positive button leads to the
 * second panel, which opens the store, and the negative button leads to the third panel, which
 * opens feedback. The dialog opens from onRatingSelected or onPromptResult only while the
 * interactor says it is due. Opening it marks it shown, so it opens at most once until a session
 * reset. Panel changes go through the dialog widget, navigation goes through the router, and each
 * step sends analytics events.
 */
package ru.mibevia.reviews.beg.ui;

import android.view.View;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.beg.interact.BegRateAppInteractor;
import ru.mibevia.reviews.core.analytics.Analytics;

public class BegRateAppController {

  private final BegRateAppDialogWidget dialogWidget;
  private final BegRateAppInteractor interactor;
  private final Analytics analytics;

  /**
   * All buttons are bound here, so the panels are ready before the dialog first shows. The router
   * is kept only by the listeners of the second and third panels.
   */
  public BegRateAppController(
      BegRateAppViewWidget firstDialogWidget,
      BegRateAppViewWidget secondDialogWidget,
      BegRateAppViewWidget thirdDialogWidget,
      BegRateAppDialogWidget dialogWidget,
      BegRateAppRouter router,
      Analytics analytics,
      BegRateAppInteractor interactor
  ) {
    this.dialogWidget = dialogWidget;
    this.interactor = interactor;
    this.analytics = analytics;
    bindFirstDialog(firstDialogWidget);
    bindSecondDialog(secondDialogWidget, router);
    bindThirdDialog(thirdDialogWidget, router);
  }

  /**
   * Acts only while the prompt is due. Five stars calls showDialog, which opens the prompt and
   * marks it shown, so later ratings do nothing. Any other star count does nothing.
   */
  public void onRatingSelected(int stars) {
    if (interactor.shouldShowRateDialog()) {
      if (stars == 5) {
        showDialog();
        analytics.trackEventRes(
            R.string.analytics_category_beg_rate_app,
            R.string.analytics_action_beg_rate_app,
            R.string.analytics_label_beg_rate_app_close_from_stars
        );
      }
    }
  }

  /**
   * Uses the same gate as onRatingSelected. A declined prompt does nothing and leaves the prompt
   * due for a later call.
   */
  public void onPromptResult(boolean accepted) {
    if (interactor.shouldShowRateDialog()) {
      if (accepted) {
        showDialog();
        analytics.trackEventRes(
            R.string.analytics_category_beg_rate_app,
            R.string.analytics_action_beg_rate_app,
            R.string.analytics_label_beg_rate_app_close_from_prompt
        );
      }
    }
  }

  private void bindFirstDialog(BegRateAppViewWidget dialogWidget) {
    dialogWidget
        .setHeader(R.string.beg_rate_app_dialog_1_header)
        .setPositiveText(R.string.beg_rate_app_dialog_1_accept)
        .setNegativeText(R.string.beg_rate_app_dialog_1_decline)
        .setPositiveListener(this::onPrimaryClicked)
        .setNegativeListener(this::onSecondaryClicked);
  }

  /**
   * The positive button on the first panel swaps it for the second panel, then sends two analytics
   * events in order.
   */
  private void onPrimaryClicked(View view) {
    dialogWidget.showSecondDialog();
    analytics.trackEvent(
        R.string.analytics_category_beg_rate_app, R.string.analytics_action_beg_rate_app_show);
    analytics.trackEvent(
        R.string.analytics_category_beg_rate_app, R.string.analytics_action_beg_rate_app_prompt);
  }

  /**
   * The negative button on the first panel swaps it for the third panel, then sends two events.
   */
  private void onSecondaryClicked(View view) {
    dialogWidget.showThirdDialog();
    analytics.trackEvent(
        R.string.analytics_category_beg_rate_app, R.string.analytics_action_beg_rate_app_dislike);
    analytics.trackEvent(
        R.string.analytics_category_beg_rate_app,
        R.string.analytics_action_beg_rate_app_decline);
  }

  private void bindSecondDialog(BegRateAppViewWidget dialogWidget, BegRateAppRouter router) {
    dialogWidget
        .setHeader(R.string.beg_rate_app_dialog_2_header)
        .setPositiveText(R.string.beg_rate_app_dialog_2_accept)
        .setNegativeText(R.string.beg_rate_app_dialog_2_decline)
        .setPositiveListener(view -> onSecondRated(router, view))
        .setNegativeListener(this::onSecondDismissed);
  }

  /**
   * Hides the second panel and the dialog before opening the store.
   */
  private void onSecondRated(BegRateAppRouter router, View view) {
    dialogWidget.fadeOutSecond();
    dialogWidget.hide();
    router.openStore();
    analytics.trackEvent(
        R.string.analytics_category_beg_rate_app, R.string.analytics_action_beg_rate_app_rate);
  }

  /**
   * Closes without navigating. The shown flag stays set, so the prompt does not come back until a
   * session reset clears it.
   */
  private void onSecondDismissed(View view) {
    dialogWidget.slideOutSecond();
    dialogWidget.hide();
    analytics.trackEvent(
        R.string.analytics_category_beg_rate_app, R.string.analytics_action_beg_rate_app_remind);
  }

  private void bindThirdDialog(BegRateAppViewWidget dialogWidget, BegRateAppRouter router) {
    dialogWidget
        .setHeader(R.string.beg_rate_app_dialog_3_header)
        .setPositiveText(R.string.beg_rate_app_dialog_3_accept)
        .setNegativeText(R.string.beg_rate_app_dialog_3_decline)
        .setPositiveListener(view -> onThirdRated(router, view))
        .setNegativeListener(this::onThirdDismissed);
  }

  /**
   * Hides the third panel and the dialog, then opens the feedback screen.
   */
  private void onThirdRated(BegRateAppRouter router, View view) {
    dialogWidget.fadeOutThird();
    dialogWidget.hide();
    router.openFeedback();
    analytics.trackEvent(
        R.string.analytics_category_beg_rate_app, R.string.analytics_action_beg_rate_app_feedback);
  }

  /**
   * Closes the prompt from the third panel without opening feedback.
   */
  private void onThirdDismissed(View view) {
    dialogWidget.slideOutThird();
    dialogWidget.hide();
    analytics.trackEvent(
        R.string.analytics_category_beg_rate_app,
        R.string.analytics_action_beg_rate_app_no_feedback);
  }

  /**
   * Marking the dialog shown here also blocks onPromptResult, because both entry points check
   * shouldShowRateDialog.
   */
  private void showDialog() {
    dialogWidget.show();
    interactor.setDialogShown(true);
  }

}
