/*
 * Builds the car specification screen of the short review flow: it inflates the view binding,
 * gathers app dependencies and dictionaries, and wires widgets, interactors and routers into a
 * CarSpecificationsController. An A/B flag picks the new or old short form, which changes the
 * title and progress texts, the navigation icon and the back-navigation handler. The handler
 * chosen in onCreate receives the toolbar home action, so onCreate must run before any menu
 * selection. The static factories build the launching intent with the root intent and, optionally,
 * a draft as extras.
 */
package ru.mibevia.reviews.short_review.car_specs.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.norlavia.android.archy.dialog.LazyDialogWidget;
import com.norlavia.android.archy.dialog.ProgressDialogFactory;
import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.keyboard.AndroidKeyboardWidget;
import com.norlavia.android.bg.Bg;
import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.google.gson.Gson;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.dictionary.ReviewDictionary;
import ru.mibevia.reviews.core.repository.FirebaseABTestManager;
import ru.mibevia.reviews.core.ui.base.DromBaseActivity;
import ru.mibevia.reviews.databinding.ShortReviewCarSpecsActivityBinding;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.settings.manager.SettingsManager;
import ru.mibevia.reviews.short_review.car_specs.interact.CarSpecsAutocompleteInteractor;
import ru.mibevia.reviews.short_review.car_specs.ui.widget.CarSpecificationsWidget;
import ru.mibevia.reviews.short_review.car_specs.ui.widget.ConfirmExitDialogFactory;
import ru.mibevia.reviews.short_review.car_specs.ui.widget.DatePickerDialogWidget;
import ru.mibevia.reviews.short_review.car_specs.ui.widget.SimplifiedShortReviewFormFiller;
import ru.mibevia.reviews.short_review.core.experiment.NavigateBackHandler;
import ru.mibevia.reviews.short_review.core.experiment.ShortReviewScreensReplaceRouter;
import ru.mibevia.reviews.short_review.core.interact.ShortReviewDraftInteractor;
import ru.mibevia.reviews.short_review.core.interact.ShortReviewRepository;
import ru.mibevia.reviews.short_review.core.model.ShortReviewDraft;

public class CarSpecificationsActivity extends DromBaseActivity {

    private NavigateBackHandler navigateBackHandler;

    /**
     * The root intent stored under ROOT_INTENT is read back in onCreate and handed to the routers.
     */
    public static Intent createIntent(Context context, Intent rootIntent) {
        Intent intent = new Intent(context, CarSpecificationsActivity.class);
        intent.putExtra("ROOT_INTENT", rootIntent);
        return intent;
    }

    /**
     * Same as createIntent but also stores the draft under SHORT_REVIEW_DRAFT.
     */
    public static Intent createIntentWithDraft(Context context, Intent rootIntent,
            ShortReviewDraft draft) {
        Intent intent = new Intent(context, CarSpecificationsActivity.class);
        intent.putExtra("SHORT_REVIEW_DRAFT", draft);
        intent.putExtra("ROOT_INTENT", rootIntent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null saved state means a fresh launch rather than a recreation; the controller
        // receives this as isFirstStart.
        boolean isFirstStart = savedInstanceState == null;
        Intent rootIntent = getIntent().getParcelableExtra("ROOT_INTENT");

        UserManager userManager = App.getDependency(UserManager.class);
        ReviewDictionary dictionary = DictionaryManager.getData(ReviewDictionary.class);
        DictionaryBulls dictionaryBulls = DictionaryManager.getData(DictionaryBulls.class);
        FilterSettings filterSettings = App.getDependency(SettingsManager.class).getFilterSettings();

        ShortReviewCarSpecsActivityBinding binding = ShortReviewCarSpecsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Read once per creation, and every flag-dependent choice below uses this same value.
        boolean isNewShortReview = App.getDependency(FirebaseABTestManager.class).isShortFormNew();

        setupToolbar();
        // Only the old form overrides the toolbar's navigation icon.
        if (!isNewShortReview) {
            toolbar.setNavigationIcon(2131230910);
        }

        // Autocomplete work runs through a BgInteractor tied to this lifecycle; the draft
        // interactor gets its own separate BgInteractor.
        CarSpecsAutocompleteInteractor carSpecsAutocompleteInteractor = new CarSpecsAutocompleteInteractor(userManager, dictionary, dictionaryBulls, filterSettings, new BgInteractor(Bg.getInstance(), getLifecycle()), App.getDependency(ShortReviewRepository.class));
        // One title resource per form variant, shared by the widget and its form filler.
        int titleRes = isNewShortReview ? 2131821227 : 2131821218;
        CarSpecificationsWidget carSpecificationsWidget = new CarSpecificationsWidget(this, binding, new SimplifiedShortReviewFormFiller(this, getToaster(), titleRes), getToaster(), titleRes);
        // The year picker keeps its state in a registry enclosed under YEAR_SELECT_DIALOG, apart
        // from the root registry given to the controller.
        DatePickerDialogWidget datePickerDialogWidget = new DatePickerDialogWidget(this, getEnclosedStateRegistry("YEAR_SELECT_DIALOG"), getDialogRegistry());
        Analytics analytics = App.getDependency(Analytics.class);
        CarSpecificationsRouter carSpecificationsRouter = new CarSpecificationsRouter(getActivityRouter(), rootIntent, getCountingActivityRequestFactory(), analytics);

        // Both lazy widgets create their dialogs through the factories and the shared dialog
        // registry; the confirm dialog goes to the controller and, for the old form, to the back
        // handler.
        LazyDialogWidget confirmDialogWidget = new LazyDialogWidget(getDialogRegistry(), new ConfirmExitDialogFactory(this, getActivityRouter(), null));
        LazyDialogWidget progressDialogWidget = new LazyDialogWidget(getDialogRegistry(), new ProgressDialogFactory(this, isNewShortReview ? 2131821230 : 2131821246));

        // Backed by the named shared preferences and the app's Gson instance; this same interactor
        // goes to both the controller and the back handler.
        ShortReviewDraftInteractor draftInteractor = new ShortReviewDraftInteractor(new BgInteractor(Bg.getInstance(), getLifecycle()), getNamedSharedPreferences("SHARED_PREF_SHORT_REVIEW_INFO"), App.getDependency(Gson.class));

        // Created before the back handler because either handler takes the controller as a
        // dependency.
        CarSpecificationsController carSpecificationsController = new CarSpecificationsController(carSpecificationsWidget,
                datePickerDialogWidget,
                confirmDialogWidget,
                progressDialogWidget,
                carSpecsAutocompleteInteractor,
                draftInteractor,
                getLifecycle(),
                carSpecificationsRouter,
                getToaster(),
                getRootStateRegistry(),
                analytics,
                isFirstStart,
                isNewShortReview);

        ShortReviewScreensReplaceRouter shortReviewScreensReplaceRouter = new ShortReviewScreensReplaceRouter(getActivityRouter(), rootIntent);
        // New form: saving handler with a keyboard widget. Old form: validation handler with the
        // confirm dialog and a second replace router built from the same arguments.
        navigateBackHandler = isNewShortReview ? new CarSpecificationsSaveShortReviewController(shortReviewScreensReplaceRouter, draftInteractor, carSpecificationsController, carSpecificationsWidget, progressDialogWidget, new AndroidKeyboardWidget(this), getBackButtonController()) : new CarSpecificationsValidationDoneController(new ShortReviewScreensReplaceRouter(getActivityRouter(), rootIntent), draftInteractor, carSpecificationsController, carSpecificationsWidget, progressDialogWidget, confirmDialogWidget, getBackButtonController());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Returning true marks the home press as handled, so the superclass does not process
            // it.
            case android.R.id.home:
                navigateBackHandler.navigateBack();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
