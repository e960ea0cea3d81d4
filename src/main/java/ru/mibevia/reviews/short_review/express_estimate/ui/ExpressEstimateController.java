/*
 * Connects the estimate widget to saving and analytics. Slider releases are logged as analytics
 * events; pressing the button either closes the screen at once when every score is empty or stamps
 * the review id onto the model and runs a save task in the background. Callbacks registered on the
 * interactor show the progress dialog while that task runs and close the screen on success or show
 * an error toast on failure. Callbacks must be registered before any task executes, which the
 * constructor guarantees by wiring the widget last.
 */
package ru.mibevia.reviews.short_review.express_estimate.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norlavia.android.archy.dialog.LazyDialogWidget;
import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.interact.LifecycleState;
import com.norlavia.android.archy.interact.callback.ErrorCallback;
import com.norlavia.android.archy.interact.callback.SuccessCallback;
import com.norlavia.android.archy.router.activity.ActivityRouter;
import com.norlavia.android.archy.toast.Toaster;

import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.short_review.core.interact.ShortReviewRepository;
import ru.mibevia.reviews.short_review.express_estimate.interact.SaveExpressEstimateTask;
import ru.mibevia.reviews.short_review.express_estimate.model.ExpressEstimateModel;
import ru.mibevia.reviews.short_review.express_estimate.model.ExpressEstimateResult;

public class ExpressEstimateController implements LifecycleObserver {
  private final ExpressEstimateWidget widget;
  private final BgInteractor interactor;
  private final ActivityRouter router;
  private final Toaster toaster;
  private final ShortReviewRepository repository;
  private final int reviewId;
  private final Analytics analytics;

  public ExpressEstimateController(
      final ExpressEstimateWidget widget,
      final LazyDialogWidget dialog,
      final BgInteractor interactor,
      final ActivityRouter router,
      final Toaster toaster,
      final ShortReviewRepository repository,
      final int reviewId,
      final Analytics analytics,
      final Lifecycle lifecycle) {
    this.widget = widget;
    this.interactor = interactor;
    this.router = router;
    this.toaster = toaster;
    this.repository = repository;

    this.analytics = analytics;
    this.reviewId = reviewId;

    // Every SaveExpressEstimateTask run through this interactor reports here: loading shows the
    // dialog, success hides it, finishes the screen and toasts, and failure toasts and hides it
    // while leaving the screen open.
    interactor.observeTask(SaveExpressEstimateTask.class)
        .setSuccessCallback((SuccessCallback<SaveExpressEstimateTask, ExpressEstimateResult>) (task, result) -> {
          dialog.hide();
          router.finish();
          toaster.show(2131821233, Toaster.DURATION.SHORT);
        })
        .setErrorCallback((ErrorCallback<SaveExpressEstimateTask>) (item, e) -> {
          toaster.show(2131821229, Toaster.DURATION.SHORT);
          dialog.hide();
        })
        .setLoadingCallback(item -> dialog.show())
        .setState(LifecycleState.CREATED)
        .build();

    // Registering with the lifecycle is what makes onCreate below fire for screen tracking.
    lifecycle.addObserver(this);

    // Done last, so no save click can start a task before its callbacks exist.
    bindWidget();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  public void onCreate() {
    analytics.trackScreen(2131820907);
  }

  /**
   * True only when every slider was left at 0, since the widget turns 0 into null.
   */
  private boolean isEmpty(ExpressEstimateModel model) {
    return model.appearance == null && model.cabin == null && model.chassis == null && model.engine == null;
  }

  private void bindWidget() {
    widget.setAppearanceListener(this::onAppearanceChanged);
    widget.setCabinListener(this::onCabinChanged);
    widget.setChassisListener(this::onChassisChanged);
    widget.setEngineListener(this::onEngineChanged);
    widget.setSaveListener(this::onSaveClick);
  }

  /**
   * The progress value is sent as a text label, so a release at 7 logs "7".
   */
  private void onAppearanceChanged(int value) {
    analytics.trackEventLabel(
        2131820777,
        2131820915,
        String.valueOf(value)
    );
  }

  private void onCabinChanged(int value) {
    analytics.trackEventLabel(
        2131820777,
        2131820916,
        String.valueOf(value)
    );
  }

  private void onChassisChanged(int value) {
    analytics.trackEventLabel(
        2131820777,
        2131820917,
        String.valueOf(value)
    );
  }

  private void onEngineChanged(int value) {
    analytics.trackEventLabel(
        2131820777,
        2131820920,
        String.valueOf(value)
    );
  }

  /**
   * Empty input finishes the screen without touching the repository; otherwise the save task runs
   * and the observer callbacks decide what follows.
   */
  private void onSaveClick(ExpressEstimateModel model) {
    if (isEmpty(model)) {
      analytics.trackEventRes(
          2131820777,
          2131820934,
          2131820936
      );

      // The same toast as a successful save is shown, so an empty submission ends the screen just
      // like a save does.
      router.finish();

      toaster.show(2131821233, Toaster.DURATION.SHORT);
    } else {
      analytics.trackEventRes(
          2131820777,
          2131820934,
          2131820937);

      // A review id of 0 means the launch intent carried none, so -1 is sent instead; for example
      // 0 becomes -1 and 42 stays 42.
      model.reviewId = reviewId == 0 ? -1 : reviewId;

      interactor.executeTask(new SaveExpressEstimateTask(model, repository));
    }
  }
}
