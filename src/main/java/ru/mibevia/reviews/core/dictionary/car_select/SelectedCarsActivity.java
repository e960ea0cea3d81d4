/*
 * Hosts the selected-cars screen. It unpacks a MultipleResult and a subscriptions flag from its
 * launch intent, builds the list, menu and search-button widgets, and wires them to
 * SelectedCarsController and SearchButtonController, which share that MultipleResult and one
 * RootStateRegistry. The flag only decides which interactor backs the search button: one reads
 * SubscriptionsRepository, the other ReviewsRepository. The menu action, the search button
 * callback and back each hand searchButtonController.getResult() to SelectedCarsActivityRouter,
 * which writes it under the same extra key the launching intent used.
 */
package ru.mibevia.reviews.core.dictionary.car_select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.state.RootStateRegistry;
import com.norlavia.android.bg.Bg;
import com.norlavia.android.commons.locale.FixedLocaleQuantityStringParser;
import com.norlavia.android.dictionary.bulls.ui.SearchButtonController;
import com.norlavia.android.dictionary.bulls.ui.SearchButtonDefaultWidget;
import com.norlavia.android.dictionary.bulls.ui.SearchButtonInteractor;
import com.norlavia.android.dictionary.bulls.ui.SearchButtonResultFormatter;
import com.norlavia.android.dictionary.bulls.ui.SelectedCarsController;
import com.norlavia.android.dictionary.bulls.ui.SelectedCarsMenuWidget;
import com.norlavia.android.dictionary.bulls.ui.SelectedCarsWidget;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;
import com.norlavia.android.feedback.R;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.ui.base.DrawerActivity;
import ru.mibevia.reviews.databinding.ActivityCarSelectBinding;
import ru.mibevia.reviews.reviews.manager.ReviewsRepository;
import ru.mibevia.reviews.settings.manager.SettingsManager;
import ru.mibevia.reviews.subscriptions.manager.SubscriptionsRepository;

public class SelectedCarsActivity extends DrawerActivity {
    /**
     * Resolved from App's dependency lookup when the activity object is constructed, before
     * onCreate runs; the same holds for quantityParser.
     */
    private final Analytics analytics = App.getDependency(Analytics.class);

    private final FixedLocaleQuantityStringParser quantityParser = App.getDependency(FixedLocaleQuantityStringParser.class);

    /**
     * Assigned in onCreate. finishWithResult, bindUserInfo and onBackPressed use it and
     * searchButtonController, so they rely on onCreate having completed.
     */
    private SelectedCarsActivityRouter router;
    private SearchButtonController searchButtonController;
    private CarSearchAnalyticsController analyticsController;

    /**
     * Adapts formatCount to the formatter type the search button widget takes, so the button text
     * follows the rules in formatCount.
     */
    private final SearchButtonResultFormatter<Integer> resultFormatter = (SearchButtonResultFormatter<Integer>) this::formatCount;

    /**
     * onCreate reads both extras back. The MultipleResult is cast to Parcelable, so the object
     * passed in must implement it or the cast throws ClassCastException.
     */
    public static Intent createIntent(Context context, MultipleResult multipleResult, boolean showSubscribedReviewsCount) {
        Intent intent = new Intent(context, SelectedCarsActivity.class);
        intent.putExtra("extra_multiple_result", (Parcelable) multipleResult);
        intent.putExtra("extra_is_subscriptions", showSubscribedReviewsCount);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityCarSelectBinding binding = ActivityCarSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // getParcelableExtra returns null when the extra is absent. A missing boolean defaults to
        // false, which selects the reviews-based interactor below.
        MultipleResult multipleResult = getIntent().getParcelableExtra("extra_multiple_result");
        boolean isSubscriptions = getIntent().getBooleanExtra("extra_is_subscriptions", false);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(2131820658);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        analyticsController = new CarSearchAnalyticsController(analytics);

        // The widget gets onBackPressed as its back action, so leaving through the widget also
        // goes through the result-setting override below.
        SelectedCarsWidget widget = new SelectedCarsWidget(
                this,
                toolbar,
                (RecyclerView) findViewById(R.id.list),
                (TextView) findViewById(R.id.empty),
                this::onBackPressed,
                true);

        SelectedCarsMenuWidget menuWidget = new SelectedCarsMenuWidget(2131558403, this::finishWithResult);
        getOptionsMenuHost().setWidget(menuWidget);
        router = new SelectedCarsActivityRouter(getActivityRouter(), App.getDependency(SettingsManager.class));

        SearchButtonDefaultWidget defaultWidget = new SearchButtonDefaultWidget<>(binding.showButtonRoot,
                binding.showButton,
                binding.showButtonLoader,
                resultFormatter,
                this::bindUserInfo);

        // One registry instance is handed to both controllers, so they register against the same
        // root state.
        RootStateRegistry rootStateRegistry = new RootStateRegistry();

        SearchButtonInteractor searchButtonInteractor;
        // Only the repository differs between the two branches. Both run on a BgInteractor bound
        // to this activity's lifecycle.
        if (isSubscriptions) {
            searchButtonInteractor = new SearchButtonSubscriptionsInteractor(
                    new BgInteractor(Bg.getInstance(), getLifecycle()),
                    App.getDependency(SettingsManager.class),
                    App.getDependency(SubscriptionsRepository.class)
            );
        } else {
            searchButtonInteractor = new SearchButtonDefaultInteractor(
                    new BgInteractor(Bg.getInstance(), getLifecycle()),
                    App.getDependency(SettingsManager.class),
                    App.getDependency(ReviewsRepository.class)
            );
        }

        searchButtonController = new SearchButtonController<>(defaultWidget,
                multipleResult, rootStateRegistry, getLifecycle(), searchButtonInteractor);

        new SelectedCarsController(widget, menuWidget, multipleResult, analyticsController,
                rootStateRegistry, getLifecycle(), router, searchButtonController);

        analytics.trackScreen(2131820903);
    }

    /**
     * Sets RESULT_OK with the current selection and then finishes. Finishing happens here because
     * the router's returnResult does not finish.
     */
    private void finishWithResult() {
        router.returnResult(searchButtonController.getResult());
        finish();
    }

    /**
     * Passed to the search button widget as a callback. The router sets the confirmation result
     * code and finishes, then the same result is reported to analytics.
     */
    private void bindUserInfo() {
        router.returnResultAndFinish(searchButtonController.getResult());
        analyticsController.trackSelection(searchButtonController.getResult(),
                2131820784);
    }

    @Override
    public void onBackPressed() {
        router.returnResult(searchButtonController.getResult());
        super.onBackPressed();
    }

    /**
     * Chooses the search button label. A null count gets one fixed string and zero gets another.
     * Any other value gets a plural string that uses count as both the quantity and the format
     * argument; for example, 5 gives formatQuantityString(res, 5, 5).
     */
    private String formatCount(Integer count) {
        if (count == null) {
            return getResources().getString(2131821154);
        }

        if (count == 0) {
            return getResources().getString(2131821153);
        }

        return quantityParser.formatQuantityString(2131689482, count, count);
    }
}
