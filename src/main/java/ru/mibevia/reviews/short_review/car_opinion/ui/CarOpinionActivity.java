/*
 * Builds the short review opinion screen and wires it to a CarOpinionController. It inflates the
 * layout and wraps the three text fields, the save area and the scroll view in widgets. It then
 * hands these to the controller together with a draft interactor and a router. A remote A/B flag
 * (isShortFormNew) picks the toolbar icon, the progress message and which done controller is
 * created, and that done controller handles every back action. The "ROOT_INTENT" extra travels
 * from the launching intent to both routers.
 */
package ru.mibevia.reviews.short_review.car_opinion.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.norlavia.android.archy.dialog.LazyDialogWidget;
import com.norlavia.android.archy.dialog.ProgressDialogFactory;
import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.widget.toolbar.AndroidToolbarWidget;
import com.norlavia.android.bg.Bg;
import com.google.gson.Gson;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.repository.FirebaseABTestManager;
import ru.mibevia.reviews.core.ui.base.DromBaseActivity;
import ru.mibevia.reviews.databinding.ShortReviewOpinionActivityBinding;
import ru.mibevia.reviews.short_review.car_specs.ui.widget.ConfirmExitDialogFactory;
import ru.mibevia.reviews.short_review.core.experiment.NavigateBackHandler;
import ru.mibevia.reviews.short_review.core.experiment.ShortReviewScreensReplaceRouter;
import ru.mibevia.reviews.short_review.core.interact.ShortReviewDraftInteractor;

/**
 * Activity for leaving a review about the car.
 */
public class CarOpinionActivity extends DromBaseActivity {

    /**
     * Set in onCreate to one of the two done controllers; both the back button and the toolbar
     * home item go through it.
     */
    private NavigateBackHandler navigateBackHandler;

    /**
     * Carries no first-start extra, so onCreate reads the default of true and, without saved
     * state, treats the launch as a first start.
     */
    public static Intent createIntent(final Context context, final Intent rootIntent) {
        final Intent intent = new Intent(context, CarOpinionActivity.class);
        intent.putExtra("ROOT_INTENT", rootIntent);
        return intent;
    }

    /**
     * Passing false keeps the stored draft on entry; the controller clears the draft only when
     * this is true and the new form is on.
     */
    public static Intent createFirstStartIntent(final Context context, boolean isFirstStart, final Intent rootIntent) {
        final Intent intent = new Intent(context, CarOpinionActivity.class);
        intent.putExtra("SHORT_REVIEW_IS_FIRST_START", isFirstStart);
        intent.putExtra("ROOT_INTENT", rootIntent);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // True only on a fresh start that the caller marks as a first start, and false after
        // recreation. The controller therefore clears the draft only when the screen is newly entered.
        boolean isFirstStart = savedInstanceState == null
                && getIntent().getBooleanExtra("SHORT_REVIEW_IS_FIRST_START", true);

        Intent rootIntent = getIntent().getParcelableExtra("ROOT_INTENT");

        ShortReviewOpinionActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.short_review_opinion_activity);

        // Read once per creation, so the choice of widgets and controllers stays fixed for the
        // life of this activity instance.
        FirebaseABTestManager firebaseABTestManager = App.getDependency(FirebaseABTestManager.class);
        boolean shortFormNew = firebaseABTestManager.isShortFormNew();

        setupToolbar();
        // Only the new form replaces the toolbar's navigation icon.
        if (shortFormNew) {
            AndroidToolbarWidget toolbarWidget = new AndroidToolbarWidget(toolbar, this);
            toolbarWidget.setNavigationIcon(2131230910);
        }

        CarOpinionInputFieldWidget prosInput = new CarOpinionInputFieldWidget(
                binding.prosInput,
                binding.prosLengthCounter,
                binding.prosErrorItem
        );
        CarOpinionInputFieldWidget consInput = new CarOpinionInputFieldWidget(
                binding.consInput,
                binding.consLengthCounter,
                binding.consErrorItem
        );

        CarOpinionInputFieldWidget defectsInput = new CarOpinionInputFieldWidget(
                binding.defectsInput,
                binding.defectsLengthCounter,
                binding.defectsErrorItem
        );

        CarOpinionRestWidget restWidget = new CarOpinionRestWidget(
                binding.saveButton,
                binding.getRoot(),
                binding.viewContainer,
                binding.scrollView,
                binding.toolbar
        );

        CarOpinionScrollWidget scrollWidget = new CarOpinionScrollWidget(getWindowConfig(), binding.scrollView);

        Lifecycle lifecycle = getLifecycle();
        CarOpinionRouter carOpinionRouter = new CarOpinionRouter(getActivityRouter(), rootIntent);

        // Progress dialog shown while the review is being saved; its message resource differs
        // between the new and the old form.
        LazyDialogWidget dialogWidget = new LazyDialogWidget(
                getDialogRegistry(), new ProgressDialogFactory(this, shortFormNew ? 2131821246 : 2131821230)
        );

        // The draft store gets the named preferences "SHARED_PREF_SHORT_REVIEW_INFO" and the app's
        // Gson instance, and BgInteractor binds its background work to this activity's lifecycle.
        ShortReviewDraftInteractor interactor = new ShortReviewDraftInteractor(
            new BgInteractor(Bg.getInstance(), lifecycle),
            getNamedSharedPreferences("SHARED_PREF_SHORT_REVIEW_INFO"),
            App.getDependency(Gson.class)
        );

        ShortReviewScreensReplaceRouter replaceRouter = new ShortReviewScreensReplaceRouter(getActivityRouter(), rootIntent);

        LazyDialogWidget confirmExitDialog = new LazyDialogWidget(
                getDialogRegistry(), new ConfirmExitDialogFactory(this, getActivityRouter(), null)
        );

        // The controller receives all widgets and the interactor and registers itself on the
        // lifecycle; the done controller created below receives it in turn.
        final CarOpinionController controller = new CarOpinionController(prosInput,
                consInput,
                defectsInput,
                dialogWidget,
                restWidget,
                scrollWidget,
                interactor,
                carOpinionRouter,
                lifecycle,
                getToaster(),
                App.getDependency(Analytics.class),
                isFirstStart,
                shortFormNew
        );
        // New form: the done controller also gets the exit confirmation dialog, the interactor,
        // the toolbar, the root state registry and the lifecycle. Old form: it gets only the
        // controller and the replace router. Either way it becomes the back handler.
        if (shortFormNew) {
            CarOpinionValidationDoneController validationDoneController = new CarOpinionValidationDoneController(
                    controller,
                    confirmExitDialog,
                    replaceRouter,
                    interactor,
                    toolbar,
                    getRootStateRegistry(),
                    lifecycle
            );
            navigateBackHandler = validationDoneController;
        } else {
            CarOpinionSaveShortReviewDoneController saveShortReviewDoneController = new CarOpinionSaveShortReviewDoneController(
                    controller,
                    replaceRouter
            );
            navigateBackHandler = saveShortReviewDoneController;
        }
    }

    @Override
    public void onBackPressed() {
        navigateBackHandler.navigateBack();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button, and the event is reported as
            // consumed.
            case android.R.id.home: {
                navigateBackHandler.navigateBack();
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
