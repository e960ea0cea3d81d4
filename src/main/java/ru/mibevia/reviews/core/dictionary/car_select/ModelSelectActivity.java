/*
 * Second screen of car selection. It lists the models of one firm for ticking, with a confirm menu
 * item backed by a coachmark and the same review-count button as the firm screen. The firm id,
 * starting MultipleResult and subscriptions flag come from the intent written by createIntent, and
 * the firm's Parent is taken from the loaded bulls dictionary. Every exit takes the selection from
 * searchButtonController and goes through ModelSelectActivityRouter. Confirm and back set
 * RESULT_OK, so only this screen closes. The button sets result code 888, so FirmSelectActivity
 * closes too.
 */
package ru.mibevia.reviews.core.dictionary.car_select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.state.RootStateRegistry;
import com.norlavia.android.archy.widget.coachmark.CoachmarkWidget;
import com.norlavia.android.archy.widget.toolbar.AndroidToolbarWidget;
import com.norlavia.android.bg.Bg;
import com.norlavia.android.commons.locale.FixedLocaleQuantityStringParser;
import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.norlavia.android.dictionary.bulls.Parent;
import com.norlavia.android.dictionary.bulls.ui.ModelSelectController;
import com.norlavia.android.dictionary.bulls.ui.SearchButtonController;
import com.norlavia.android.dictionary.bulls.ui.SearchButtonDefaultWidget;
import com.norlavia.android.dictionary.bulls.ui.SearchButtonInteractor;
import com.norlavia.android.dictionary.bulls.ui.SearchButtonResultFormatter;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;
import com.norlavia.android.dictionary.bulls.ui.multiple.ModelSelectWidget;

import com.norlavia.android.feedback.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.animation.CoachmarkHideAnimation;
import ru.mibevia.reviews.core.animation.CoachmarkShowAnimation;
import ru.mibevia.reviews.core.dictionary.multiple.MultiChildSelectMenuWidget;
import ru.mibevia.reviews.core.dictionary.multiple.MultiSelectMenuController;
import ru.mibevia.reviews.core.ui.base.DrawerActivity;
import ru.mibevia.reviews.databinding.ActivityModelSelectBinding;
import ru.mibevia.reviews.reviews.manager.ReviewsRepository;
import ru.mibevia.reviews.settings.manager.SettingsManager;
import ru.mibevia.reviews.subscriptions.manager.SubscriptionsRepository;

public class ModelSelectActivity extends DrawerActivity {

    /**
     * Source of the selection sent back by confirm, back and the button; assigned in onCreate.
     */
    private SearchButtonController<Integer> searchButtonController;
    private ModelSelectActivityRouter router;
    private CarSearchAnalyticsController carSearchAnalyticsController;

    private final FixedLocaleQuantityStringParser quantityStringParser = App.getDependency(FixedLocaleQuantityStringParser.class);
    private final SearchButtonResultFormatter<Integer> resultFormatter = this::formatResultCount;
    private final Analytics analytics = App.getDependency(Analytics.class);

    /**
     * Extra keys must match the ones onCreate reads; the Parcelable cast chooses that putExtra
     * overload.
     */
    public static Intent createIntent(Context context, int firmId, MultipleResult result, boolean isSubscriptions) {
        Intent intent = new Intent(context, ModelSelectActivity.class);
        intent.putExtra("extra_firm_id", firmId);
        intent.putExtra("extra_multiple_result", (Parcelable) result);
        intent.putExtra("extra_is_subscriptions", isSubscriptions);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityModelSelectBinding binding = ActivityModelSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // -1 when the extra is missing; the value is passed unchecked to firms.get below.
        int firmId = getIntent().getIntExtra("extra_firm_id", -1);
        boolean isSubscription = getIntent().getBooleanExtra("extra_is_subscriptions", false);
        MultipleResult multipleResult = getIntent().getParcelableExtra("extra_multiple_result");

        // The toolbar is set up inline rather than through setupToolbar, and it is also wrapped in
        // an AndroidToolbarWidget for ModelSelectController.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AndroidToolbarWidget toolbarWidget = new AndroidToolbarWidget(toolbar, this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        RecyclerView recyclerView = binding.modelList;

        // The coachmark keeps its state under its own enclosed registry key and uses the dialog
        // registry. It spans the full width and animates from 0 to 1 on show and from 1 to 0 on
        // hide.
        CoachmarkWidget confirmCoachmarkWidget = new CoachmarkWidget.Builder(this,
            getEnclosedStateRegistry("select_auto_coachmark"), getDialogRegistry())
            .setShowAnimation(new CoachmarkShowAnimation(0f, 1f))
            .setHideAnimation(new CoachmarkHideAnimation(1f, 0f))
            .setFullWidth(true)
            .build();

        // Built before the menu widget and ModelSelectController: the confirm callback uses it,
        // and the controller receives it.
        router = new ModelSelectActivityRouter(getActivityRouter(), App.getDependency(SettingsManager.class));

        // The confirm menu item runs onConfirmClicked, which sets RESULT_OK and closes only this
        // screen.
        MultiChildSelectMenuWidget multiChildSelectMenuWidget = new MultiChildSelectMenuWidget(
            R.menu.menu_select_auto_confirm,
            toolbar,
            confirmCoachmarkWidget,
            () -> onConfirmClicked()
        );
        // The reference is not kept. It gets the starting selection, the default shared
        // preferences and the options menu host together with the menu widget.
        new MultiSelectMenuController(multiChildSelectMenuWidget, multipleResult, getDefaultSharedPreferences(), getOptionsMenuHost());

        carSearchAnalyticsController = new CarSearchAnalyticsController(analytics);
        // Loads the bulls dictionary container and takes this firm's Parent. The model widget and
        // ModelSelectController both receive the same Parent.
        Parent parent = ((DictionaryBulls) DictionaryManager
            .getContainer(DictionaryBulls.class)
            .get())
            .firms.get(firmId);

        ModelSelectWidget modelSelectWidget = new ModelSelectWidget(this, recyclerView, parent, true);

        // A tap on the button runs bindUserInfo, which ends the whole selection flow.
        SearchButtonDefaultWidget searchButtonWidget = new SearchButtonDefaultWidget<>(
            binding.showButtonRoot,
            binding.showButton,
            binding.showButtonLoader,
            resultFormatter,
            () -> bindUserInfo());

        RootStateRegistry rootStateRegistry = getRootStateRegistry();

        // Same mode choice as FirmSelectActivity, so counts come from subscriptions only when the
        // flag was passed on from there.
        SearchButtonInteractor searchButtonInteractor = isSubscription
            ? new SearchButtonSubscriptionsInteractor(
                new BgInteractor(Bg.getInstance(), getLifecycle()),
                App.getDependency(SettingsManager.class),
                App.getDependency(SubscriptionsRepository.class))
            : new SearchButtonDefaultInteractor(
                new BgInteractor(Bg.getInstance(), getLifecycle()),
                App.getDependency(SettingsManager.class),
                App.getDependency(ReviewsRepository.class));

        searchButtonController = new SearchButtonController<>(
            searchButtonWidget, multipleResult, rootStateRegistry, getLifecycle(), searchButtonInteractor);

        // Not stored. The controller receives the router, toolbar widget, lifecycle, Parent and
        // search button controller it uses.
        new ModelSelectController(
            modelSelectWidget,
            multipleResult,
            router,
            toolbarWidget, getLifecycle(), rootStateRegistry, parent, null, searchButtonController);
    }

    /**
     * RESULT_OK is set before finish, so FirmSelectActivityRouter ignores it and the firm list
     * stays open with the updated selection.
     */
    private void onConfirmClicked() {
        router.setSelectionResult(searchButtonController.getResult());
        finish();
    }

    /**
     * returnAndFinish sets result code 888 and finishes, so FirmSelectActivity sees request code 0
     * with 888 and finishes too. Tracking after finish still runs because finish only schedules
     * the close.
     */
    private void bindUserInfo() {
        router.returnAndFinish(searchButtonController.getResult());
        carSearchAnalyticsController.trackSelection(searchButtonController.getResult(), R.string.category_car_select);
    }

    /**
     * The result must be set before super.onBackPressed finishes the activity; otherwise the firm
     * screen would receive RESULT_CANCELED with no data.
     */
    @Override
    public void onBackPressed() {
        router.setSelectionResult(searchButtonController.getResult());
        super.onBackPressed();
    }

    /**
     * Same mapping as FirmSelectActivity: null gives reviews_filter_stuck and 0 gives
     * reviews_filter_show_empty. For example, 3 gives the plural string filled with 3.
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
