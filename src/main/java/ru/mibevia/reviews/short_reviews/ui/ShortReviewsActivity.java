/*
 * Builds the short-reviews screen. It reads the saved filter and the A/B test flags, then creates
 * the filter, empty-result, list, refresh and menu widgets, the background interactors bound to
 * the activity lifecycle, and a router. All of these go to a ShortReviewsController, which runs
 * the screen from then on. The scroll-up control restores from and saves to the instance-state
 * bundle, and the screen is tracked in analytics on every resume.
 */
package ru.mibevia.reviews.short_reviews.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.widget.refresh.SwipeToRefreshWidget;
import com.norlavia.android.bg.Bg;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;

import com.norlavia.android.feedback.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.dictionary.MultipleResultUtils;
import ru.mibevia.reviews.core.repository.FirebaseABTestManager;
import ru.mibevia.reviews.core.ui.base.DrawerActivity;
import ru.mibevia.reviews.core.widget.ScrollUpRecyclerViewControl;
import ru.mibevia.reviews.databinding.ShortReviewsActivityBinding;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.settings.manager.SettingsManager;
import ru.mibevia.reviews.short_reviews.ShortReviewsController;
import ru.mibevia.reviews.short_reviews.api.ShortReviewsRepository;
import ru.mibevia.reviews.short_reviews.interact.BgShortReviewsInteractor;
import ru.mibevia.reviews.short_reviews.interact.BgShortReviewsVotesInteractor;
import ru.mibevia.reviews.short_reviews.view.FilterViewBehavior;
import ru.mibevia.reviews.short_reviews.widget.EmptyResultWidget;
import ru.mibevia.reviews.short_reviews.widget.FilterWidget;

public class ShortReviewsActivity extends DrawerActivity {

    private ShortReviewsRouter router;

    private final Analytics analytics = App.getDependency(Analytics.class);

    private ScrollUpRecyclerViewControl scrollControl;

    /**
     * The router also receives an intent built here, and it forwards that intent to the screens it
     * opens.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ShortReviewsActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // True when the activity is recreated from saved state; this flag goes to the controller.
        boolean restored = savedInstanceState != null;
        ShortReviewsActivityBinding binding = ShortReviewsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        SettingsManager settingsManager = App.getDependency(SettingsManager.class);
        FilterSettings filterSettings = settingsManager.getFilterSettings();

        SharedPreferences preferences = getDefaultSharedPreferences();

        setupToolbar();
        // The toolbar is drawn flat. The filter panel below it gets the filter_elevation dimension
        // through FilterViewBehavior instead.
        ViewCompat.setElevation(toolbar, 0.0F);

        // The refresh spinner starts at the offset dimension and ends at twice that. For example,
        // 40px starts it at 40 and ends it at 80. The false argument turns off scaling.
        binding.refreshLayout.setProgressViewOffset(false, (int) getResources().getDimension(R.dimen.refresh_layout_swipe_top_offset), (int) getResources().getDimension(R.dimen.refresh_layout_swipe_top_offset) * 2);

        // A missing saved filter becomes an empty MultipleResult, so the summary builder always
        // gets an object.
        final MultipleResult filter = filterSettings.filter == null
                ? new MultipleResult()
                : filterSettings.filter;

        final String summaryString = MultipleResultUtils.buildTitleSummary(filter, 1);
        // The title is replaced only when the filter yields a non-empty summary; otherwise the
        // default title stays.
        if (!TextUtils.isEmpty(summaryString)) {
            setTitle(summaryString);
        }

        final FirebaseABTestManager testManager = App.getDependency(FirebaseABTestManager.class);
        // One A/B flag both hides the menu's add item and goes to the controller, so the menu and
        // the list agree on where adding a review is offered.
        final boolean hideAddReviewButtonInList = testManager.isBigButtonNew();
        final ShortReviewsMenuWidget menuWidget = new ShortReviewsMenuWidget(hideAddReviewButtonInList);
        getOptionsMenuHost().setWidget(menuWidget);

        router = new ShortReviewsRouter(
                getActivityRouter(),
                analytics,
                createIntent(getActivityContext())
        );

        // The layout manager is set before RvShortReviewsWidget is built, so the widget keeps this
        // one. The same instance also goes to FilterViewBehavior.
        LinearLayoutManager lm = new LinearLayoutManager(this);
        binding.list.setLayoutManager(lm);

        final FilterViewBehavior viewBehavior = new FilterViewBehavior(
                binding.filterContainer,
                binding.list,
                lm,
                getResources().getDimension(R.dimen.filter_elevation)
        );

        // The scroll-up control reads its state from savedInstanceState here and writes it back in
        // onSaveInstanceState.
        scrollControl = new ScrollUpRecyclerViewControl(binding.list, binding.scrollUpView.scrollUp, savedInstanceState);

        FilterWidget filterWidget = new FilterWidget(
                binding.filter.minusFilterItem,
                binding.filter.malfunctionFilterItem,
                binding.filter.plusFilterItem
        );
        EmptyResultWidget emptyResultWidget = new EmptyResultWidget(
                this,
                binding.emptyResult.emptyResultContainer,
                binding.emptyResult.emptyResultText,
                binding.emptyResult.resetFilterButton
        );

        final Lifecycle lifecycle = getLifecycle();
        // Background work is tied to the activity lifecycle through this interactor.
        final BgInteractor bgInteractor = new BgInteractor(Bg.getInstance(), lifecycle);
        final BgShortReviewsInteractor reviewsInteractor =
                new BgShortReviewsInteractor(
                        bgInteractor,
                        filterSettings,
                        App.getDependency(ShortReviewsRepository.class)
                );

        // The votes interactor gets its own BgInteractor on the same lifecycle.
        final BgShortReviewsVotesInteractor votesInteractor = new BgShortReviewsVotesInteractor(analytics, new BgInteractor(Bg.getInstance(), getLifecycle()));

        /**
         * Тестируем короткие отзывы автомобилистов.
         */
        final boolean isShortFormNew = testManager.isShortFormNew();

        // The list widget is built inline over the RecyclerView and the compose button, so only
        // the controller holds it.
        ShortReviewsController controller = new ShortReviewsController(
                this,
                filterWidget,
                emptyResultWidget,
                binding.loadingView,
                new SwipeToRefreshWidget(binding.refreshLayout),
                new RvShortReviewsWidget(binding.list, binding.composeReviewButton),
                menuWidget,
                reviewsInteractor,
                votesInteractor,
                router,
                getToaster(),
                lifecycle,
                scrollControl,
                viewBehavior,
                preferences,
                analytics,
                restored,
                isShortFormNew,
                hideAddReviewButtonInList
        );
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // scrollControl is set in onCreate, which always runs before a state save.
        scrollControl.saveState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The screen is logged on every resume, so coming back to it from another screen counts
        // again.
        analytics.trackScreen(R.string.analytics_screen_main);
    }
}
