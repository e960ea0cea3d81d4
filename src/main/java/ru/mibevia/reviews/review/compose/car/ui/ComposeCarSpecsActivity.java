/*
 * Hosts the car specifications step of composing a review. onCreate inflates the layout, reads the
 * review and bulls dictionaries, and sets up the toolbar with a close icon and the options menu.
 * It then builds the date picker, the router, a background interactor on the media_bg executor,
 * the draft interactor and the specs widget. All of these go to a ComposeCarSpecsController, which
 * wires them together. The home button acts as back, and a pause while finishing sends an exit
 * analytics event.
 */
package ru.mibevia.reviews.review.compose.car.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.widget.toolbar.AndroidToolbarWidget;
import com.norlavia.android.archy.widget.toolbar.ToolbarWidget;
import com.norlavia.android.bg.Bg;
import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;

import com.norlavia.android.feedback.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.dictionary.ReviewDictionary;
import ru.mibevia.reviews.core.ui.base.DromBaseActivity;
import ru.mibevia.reviews.databinding.ComposeCarSpecificationsActivityBinding;
import ru.mibevia.reviews.review.compose.car.router.ComposeCarSpecsRouter;
import ru.mibevia.reviews.review.compose.car.widget.ComposeCarSpecificationsWidget;
import ru.mibevia.reviews.review.compose.car.widget.ComposeReviewMenuWidget;
import ru.mibevia.reviews.review.compose.core.LifecycleDraftStateController;
import ru.mibevia.reviews.review.compose.core.data.ComposeReviewRepository;
import ru.mibevia.reviews.review.compose.core.interact.ReviewDraftInteractor;
import ru.mibevia.reviews.review.compose.text.data.ReviewMediaCache;
import ru.mibevia.reviews.short_review.car_specs.ui.CarSpecificationsConverterDelegate;
import ru.mibevia.reviews.short_review.car_specs.ui.widget.DatePickerDialogWidget;

public class ComposeCarSpecsActivity extends DromBaseActivity {

    /**
     * Assigned inside the controller constructor call in onCreate and read in onPause, so it is
     * set before any exit event is sent.
     */
    private Analytics analytics;

    public static Intent createIntent(final Context context) {
        return new Intent(context, ComposeCarSpecsActivity.class);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This becomes the controller's pendingAutoAdvance flag, so the jump to the text screen is
        // only tried on a fresh start, not after recreation from saved state.
        final boolean firstCreate = savedInstanceState == null;

        final ComposeCarSpecificationsActivityBinding binding =
                ComposeCarSpecificationsActivityBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // reviewDictionaryData is dereferenced below with no null check, so its data must already
        // be available when the screen is created.
        final ReviewDictionary reviewDictionaryData = DictionaryManager.getData(ReviewDictionary.class);
        final DictionaryBulls dictionaryBulls = DictionaryManager.getData(DictionaryBulls.class);

        setupToolbar();

        final ToolbarWidget toolbarWidget = new AndroidToolbarWidget(toolbar, this)
                .setTitleRes(R.string.compose_review_fill);
        toolbarWidget.setNavigationIcon(R.drawable.ic_close_primary);

        final ComposeReviewMenuWidget menuWidget = new ComposeReviewMenuWidget();
        getOptionsMenuHost().setWidget(menuWidget);

        // The date picker gets its own enclosed state registry under the YEAR_SELECT_DIALOG key
        // plus the shared dialog registry.
        final DatePickerDialogWidget datePickerDialogWidget = new DatePickerDialogWidget(
                this,
                getEnclosedStateRegistry("YEAR_SELECT_DIALOG"),
                getDialogRegistry()
        );

        final ComposeCarSpecsRouter router = new ComposeCarSpecsRouter(getActivityRouter(),
                getCountingActivityRequestFactory());

        // Background work runs on the executor registered under media_bg and is bound to this
        // activity's lifecycle.
        BgInteractor interactor = new BgInteractor(
                App.getNamedDependency(Bg.class, "media_bg"),
                getLifecycle()
        );

        final ReviewDraftInteractor draftInteractor = new ReviewDraftInteractor(
                interactor,
                App.getDependency(ComposeReviewRepository.class),
                dictionaryBulls
        );

        final ComposeCarSpecificationsWidget specsWidget = new ComposeCarSpecificationsWidget(this,
                binding, reviewDictionaryData.wheelTypes, new CarSpecificationsConverterDelegate(this));

        // The result is not stored. The controller hands lambdas that capture itself to the
        // widgets and the router in its constructor, and those references keep it reachable.
        new ComposeCarSpecsController(
                firstCreate,
                new LifecycleDraftStateController(
                        draftInteractor,
                        getLifecycle(),
                        getRootStateRegistry()
                ),
                router,
                specsWidget,
                menuWidget,
                datePickerDialogWidget,
                binding.loadingView,
                App.getDependency(ReviewMediaCache.class),
                analytics = App.getDependency(Analytics.class));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The close icon in the home slot goes through the normal back path, so closing
                // and pressing back behave the same.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // This is true only when the activity is actually leaving. A pause caused by the model
        // picker or the text screen covering it sends no exit event.
        if(isFinishing()) {
            analytics.trackEvent(R.string.analytics_review_screen_category,
                    R.string.analytics_review_car_params_exit);
        }
    }
}
