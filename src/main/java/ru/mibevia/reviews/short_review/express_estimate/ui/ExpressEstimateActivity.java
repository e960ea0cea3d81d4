/*
 * Screen hosting the express estimate form. It reads the review id from its launch intent,
 * inflates the data-bound layout, and hands the widget, progress dialog, background interactor,
 * router, toaster, repository and analytics to a controller that drives saving. The controller
 * registers itself with this activity's lifecycle, so the instance created here needs no field.
 * The toolbar's home button leaves without saving, logging an event and showing a toast before
 * finishing.
 */
package ru.mibevia.reviews.short_review.express_estimate.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.norlavia.android.archy.dialog.LazyDialogWidget;
import com.norlavia.android.archy.dialog.ProgressDialogFactory;
import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.toast.Toaster;
import com.norlavia.android.archy.widget.toolbar.AndroidToolbarWidget;
import com.norlavia.android.bg.Bg;
import com.norlavia.android.feedback.R;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.ui.base.DromBaseActivity;
import ru.mibevia.reviews.databinding.ShortReviewExpressEstimateActivityBinding;
import ru.mibevia.reviews.short_review.core.interact.ShortReviewRepository;

public class ExpressEstimateActivity extends DromBaseActivity {

  private Analytics analytics;

  /**
   * The id goes under the same key onCreate reads; FLAG_ACTIVITY_CLEAR_TOP closes any activities
   * stacked above an existing instance of this screen.
   */
  public static Intent createIntent(final Context context, final Integer reviewId) {
    Intent intent = new Intent(context, ExpressEstimateActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // A null reviewId is stored as a null extra, which getIntExtra later reads as the default 0.
    intent.putExtra("SHORT_REVIEW_ID", reviewId);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A missing id becomes 0 here, and the controller turns 0 into -1 before saving.
    int reviewId = getIntent().getIntExtra("SHORT_REVIEW_ID", 0);
    ShortReviewExpressEstimateActivityBinding binding = DataBindingUtil.setContentView(this,
                                                                          2131493089);

    setupToolbar();
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    new AndroidToolbarWidget(toolbar, this).setNavigationIcon(2131230916);

    // Tied to this activity's lifecycle so task callbacks are managed along with the screen.
    BgInteractor interactor = new BgInteractor(Bg.getInstance(), getLifecycle());

    ExpressEstimateWidget widget = new ExpressEstimateWidget(binding);

    LazyDialogWidget dialog = new LazyDialogWidget(
        getDialogRegistry(),
        new ProgressDialogFactory(this, 2131821231)
    );

    // Assigning analytics inline keeps the same instance for onOptionsItemSelected, which uses it
    // after onCreate.
    new ExpressEstimateController(
        widget,
        dialog,
        interactor,
        getActivityRouter(),
        getToaster(),
        App.getDependency(ShortReviewRepository.class),
        reviewId,
        analytics = App.getDependency(Analytics.class),
        getLifecycle());
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // Leaving by the home button skips the save task entirely; only the analytics event and
      // toast happen before finishing.
      case android.R.id.home:
        analytics.trackEvent(
            2131820777,
            2131820933
        );
        getToaster().show(2131821233, Toaster.DURATION.SHORT);
        getActivityRouter().finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
