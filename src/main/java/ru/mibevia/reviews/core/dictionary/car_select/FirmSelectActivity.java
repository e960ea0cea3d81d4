/*
 * First screen of car selection. It shows a searchable list of firms, a multi-select menu and a
 * bottom button labelled with how many reviews match the current choice. onCreate reads the
 * starting MultipleResult and the subscriptions flag from the intent, builds the widgets, picks a
 * reviews or a subscriptions interactor for the button, and hands everything to
 * FirmSelectController. Picking a firm opens ModelSelectActivity with request code 0, and the
 * selected-cars entry opens SelectedCarsActivity with request code 1. Child results go to the
 * controller first, then to the router. Back, up and the button all return the controller's
 * current selection as RESULT_OK and finish.
 */
package ru.mibevia.reviews.core.dictionary.car_select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.state.RootStateRegistry;
import com.norlavia.android.archy.widget.container.TouchyRecyclerView;
import com.norlavia.android.bg.Bg;
import com.norlavia.android.commons.locale.FixedLocaleQuantityStringParser;
import com.norlavia.android.dictionary.bulls.ui.FirmSelectController;
import com.norlavia.android.dictionary.bulls.ui.FirmSelectMenuWidget;
import com.norlavia.android.dictionary.bulls.ui.OnSelectedCarsClickListener;
import com.norlavia.android.dictionary.bulls.ui.SearchButtonController;
import com.norlavia.android.dictionary.bulls.ui.SearchButtonDefaultWidget;
import com.norlavia.android.dictionary.bulls.ui.SearchButtonInteractor;
import com.norlavia.android.dictionary.bulls.ui.SearchButtonResultFormatter;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;
import com.norlavia.android.dictionary.bulls.ui.multiple.FirmSelectWidget;
import com.norlavia.android.dictionary.bulls.ui.multiple.LaunchModelSelectCallback;

import com.norlavia.android.feedback.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.ui.base.DrawerActivity;
import ru.mibevia.reviews.databinding.ActivityFirmSelectBinding;
import ru.mibevia.reviews.reviews.manager.ReviewsRepository;
import ru.mibevia.reviews.settings.manager.SettingsManager;
import ru.mibevia.reviews.subscriptions.manager.SubscriptionsRepository;

public class FirmSelectActivity extends DrawerActivity {

    /**
     * Assigned in onCreate and read by every exit path through getResult, so back, up and the
     * button depend on onCreate having completed.
     */
    private FirmSelectController firmSelectController;
    private SearchButtonController<Integer> searchButtonController;
    private CarSearchAnalyticsController carSearchAnalyticsController;
    private FirmSelectActivityRouter router;

    private final Analytics analytics = App.getDependency(Analytics.class);
    private final FixedLocaleQuantityStringParser quantityStringParser = App.getDependency(FixedLocaleQuantityStringParser.class);
    /**
     * Method reference that lets the button widget turn a count into its label; formatResultCount
     * covers the null, zero and positive cases.
     */
    private final SearchButtonResultFormatter<Integer> resultFormatter = this::formatResultCount;

    /**
     * Extra keys must match the ones onCreate reads. The Parcelable cast picks that putExtra
     * overload, so a MultipleResult that is not Parcelable would throw ClassCastException here.
     */
    public static Intent createIntent(Context context, MultipleResult result, boolean isSubscription) {
        Intent intent = new Intent(context, FirmSelectActivity.class);
        intent.putExtra("extra_multiple_result", (Parcelable) result);
        intent.putExtra("extra_is_subscriptions", isSubscription);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityFirmSelectBinding binding = ActivityFirmSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The MultipleResult is null if the activity was started without these extras; the flag
        // then defaults to false, which selects the reviews interactor below.
        MultipleResult multipleResult = getIntent().getParcelableExtra("extra_multiple_result");
        boolean isSubscription = getIntent().getBooleanExtra("extra_is_subscriptions", false);

        Toolbar toolbar = setupToolbar();
        RecyclerView recyclerView = binding.firmList;
        TouchyRecyclerView touchyRecyclerView = binding.searchResults;
        FirmSelectMenuWidget multiSelectMenuWidget = new FirmSelectMenuWidget(this, toolbar, R.menu.menu_multi_select);
        getOptionsMenuHost().setWidget(multiSelectMenuWidget);
        View emptyPlaceholderView = binding.searchNullPlaceholder;

        // Created before the firm widget because the widget takes it as its search analytics
        // callback, which is how search and filter events reach Analytics.
        carSearchAnalyticsController = new CarSearchAnalyticsController(analytics);

        FirmSelectWidget firmSelectWidget = new FirmSelectWidget(this,
            recyclerView,
            touchyRecyclerView,
            emptyPlaceholderView,
            carSearchAnalyticsController,
            true);

        // Both lambdas capture isSubscription, so each child screen runs in the same mode as this
        // one.
        LaunchModelSelectCallback launchModelSelectCallback =
            (result, firmId) -> startModelSelect(isSubscription, result, firmId);
        OnSelectedCarsClickListener onSelectedCarsClickListener =
            result -> startSelectedCars(isSubscription, result);

        // A tap on the button runs onSearchClicked, which returns the selection and logs it.
        SearchButtonDefaultWidget searchButtonWidget = new SearchButtonDefaultWidget<>(
            binding.showButtonRoot,
            binding.showButton,
            binding.showButtonLoader,
            resultFormatter,
            () -> onSearchClicked());

        // Must exist before any child result arrives, because onActivityResult forwards every
        // result to it.
        router = new FirmSelectActivityRouter(getActivityRouter());
        RootStateRegistry rootStateRegistry = getRootStateRegistry();

        // Subscription mode counts reviews through SubscriptionsRepository, otherwise through
        // ReviewsRepository. Each interactor gets a BgInteractor built on the shared Bg instance
        // and this activity's lifecycle.
        SearchButtonInteractor searchButtonInteractor = isSubscription
            ? new SearchButtonSubscriptionsInteractor(
                new BgInteractor(Bg.getInstance(), getLifecycle()),
                App.getDependency(SettingsManager.class),
                App.getDependency(SubscriptionsRepository.class))
            : new SearchButtonDefaultInteractor(
                new BgInteractor(Bg.getInstance(), getLifecycle()),
                App.getDependency(SettingsManager.class),
                App.getDependency(ReviewsRepository.class));

        // Built before FirmSelectController, which takes it as its last argument alongside the
        // same registry and starting selection.
        searchButtonController = new SearchButtonController<>(
            searchButtonWidget, multipleResult, rootStateRegistry, getLifecycle(), searchButtonInteractor);

        // The controller owns the working selection; its getResult is what bindUserInfo returns
        // and what onSearchClicked logs.
        firmSelectController = new FirmSelectController(
            firmSelectWidget,
            multiSelectMenuWidget,
            rootStateRegistry,
            multipleResult,
            launchModelSelectCallback,
            onSelectedCarsClickListener,
            null,
            searchButtonController);
    }

    /**
     * Request code 0 is the model select screen in FirmSelectActivityRouter.onResult.
     */
    private void startModelSelect(boolean isSubscription, MultipleResult result, int firmId) {
        Intent intent = ModelSelectActivity.createIntent(
            FirmSelectActivity.this, firmId, result, isSubscription);

        startActivityForResult(intent, 0);
    }

    /**
     * Request code 1 is the selected cars screen; the open event is logged after the launch is
     * requested.
     */
    private void startSelectedCars(boolean isSubscription, MultipleResult result) {
        Intent intent = SelectedCarsActivity.createIntent(
            FirmSelectActivity.this, result, isSubscription);
        startActivityForResult(intent, 1);
        carSearchAnalyticsController.trackCarSelectOpened();
    }

    /**
     * bindUserInfo calls finish, but finish only schedules closing, so the controller's result can
     * still be read and tracked afterwards.
     */
    private void onSearchClicked() {
        bindUserInfo();
        carSearchAnalyticsController.trackSelection(firmSelectController.getResult(), R.string.category_car_select);
    }

    /**
     * The toolbar up arrow goes through onBackPressed, so it returns the selection the same way
     * back does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The controller handles every result before the router. The router finishes this screen
        // with the child's intent only for request code 0 or 1 combined with result code 888.
        super.onActivityResult(requestCode, resultCode, data);
        firmSelectController.handleResult(requestCode, resultCode, data);
        router.onResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The result is set and finish is called before super, so the caller always gets the
        // current selection as RESULT_OK rather than a cancelled result.
        bindUserInfo();
        super.onBackPressed();
    }

    /**
     * Uses a fixed title, installs the toolbar as the action bar and enables the up arrow handled
     * in onOptionsItemSelected. It returns the toolbar so the menu widget can be built on it.
     */
    @Override
    public Toolbar setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Марка");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        return toolbar;
    }

    /**
     * Shared exit for back, up and the search button. It writes the controller's selection into a
     * fresh intent through MultipleResult.toIntent, reports RESULT_OK and finishes.
     */
    private void bindUserInfo() {
        Intent intent = MultipleResult.toIntent(new Intent(), firmSelectController.getResult());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A null count gives reviews_filter_stuck and zero gives reviews_filter_show_empty. Any other
     * count picks a plural form; for example, 5 is passed both as the quantity that selects the
     * form and as the format argument.
     */
    private String formatResultCount(@Nullable Integer resultCount) {
        if (resultCount == null) {
            return getResources().getString(R.string.reviews_filter_stuck);
        } else if (resultCount == 0) {
            return getResources().getString(R.string.reviews_filter_show_empty);
        } else {
            return quantityStringParser.formatQuantityString(
                R.plurals.reviews_filter_show_some, resultCount, resultCount);
        }
    }
}
