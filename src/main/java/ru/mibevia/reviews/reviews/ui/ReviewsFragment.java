/*
 * Shows a paginated list of reviews with a filter header, a short-reviews block, advert banners, a
 * favorite toggle on each review and a subscribe action. User actions (filter listeners, swipe
 * refresh, the year dialog callback, results from the filter screens) hide the favorite menu item,
 * change the filter through FilterPresenter and call reviewsPresenter.loadReviews. render() pulls
 * the presenters' data into fresh FilterState and ReviewsState builders. It then writes the
 * filter, short-review, status and per-review rows into the one LazyEntryListProvider that all
 * renderers share, notifies it and shows the menu item again. The presenters must be attached
 * before super.onCreate, and the views, renderers and states must exist (onViewCreated) before
 * render() runs.
 */
package ru.mibevia.reviews.reviews.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norlavia.android.archy.dialog.LazyDialogWidget;
import com.norlavia.android.archy.dialog.ProgressDialogFactory;
import com.norlavia.android.archy.util.NoAlphaItemAnimator;
import com.norlavia.android.bg.BgError;
import com.norlavia.android.commons.util.AndroidUtils;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;
import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.holder.BaseVHFactory;
import com.norlavia.android.rvutils.holder.VHFactory;
import com.norlavia.android.rvutils.lazy.LazyEntryListProvider;

import io.realm.Realm;

import java.util.List;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.comments.ReviewCommentsActivity;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.dictionary.MultipleResultUtils;
import ru.mibevia.reviews.core.dictionary.car_select.FirmSelectActivity;
import ru.mibevia.reviews.core.repository.FirebaseABTestManager;
import ru.mibevia.reviews.core.session.DromAutoAdvertSessionManager;
import ru.mibevia.reviews.core.ui.GalleryActivity;
import ru.mibevia.reviews.core.ui.MainActivity;
import ru.mibevia.reviews.core.ui.base.DromBaseFragment;
import ru.mibevia.reviews.core.utils.LoadingState;
import ru.mibevia.reviews.core.utils.ReviewsUtils;
import ru.mibevia.reviews.core.widget.ScrollUpRecyclerViewControl;
import ru.mibevia.reviews.databinding.ReviewsFragmentBinding;
import ru.mibevia.reviews.favorite.manager.FavoritesRepository;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.filter.common.ReviewsFilterActivity;
import ru.mibevia.reviews.filter.year.YearSelectFragment;
import ru.mibevia.reviews.newyear.NeyYearSearchToolbarWidget;
import ru.mibevia.reviews.review.detail.callback.OpenCommentsListener;
import ru.mibevia.reviews.review.detail.callback.OpenPhotoListener;
import ru.mibevia.reviews.review.detail.callback.OpenUpdateListener;
import ru.mibevia.reviews.review.detail.callback.OpenUpdatesListener;
import ru.mibevia.reviews.review.detail.callback.ToggleReviewFavListener;
import ru.mibevia.reviews.review.detail.ui.ReviewDetailActivity;
import ru.mibevia.reviews.reviews.callback.FilterModelsListener;
import ru.mibevia.reviews.reviews.callback.FilterSettingsListener;
import ru.mibevia.reviews.reviews.callback.FilterSortListener;
import ru.mibevia.reviews.reviews.callback.FilterYearsListener;
import ru.mibevia.reviews.reviews.callback.OpenAdvertListener;
import ru.mibevia.reviews.reviews.callback.OpenReviewListener;
import ru.mibevia.reviews.reviews.callback.OpenShortReviewsListener;
import ru.mibevia.reviews.reviews.callback.ShowAdvertBannerListener;
import ru.mibevia.reviews.reviews.callback.SubscribeListener;
import ru.mibevia.reviews.reviews.interact.AdvertBannerRouter;
import ru.mibevia.reviews.reviews.interact.AdvertSessionInteractor;
import ru.mibevia.reviews.reviews.model.Advert;
import ru.mibevia.reviews.reviews.model.FilterState;
import ru.mibevia.reviews.reviews.model.Review;
import ru.mibevia.reviews.reviews.model.ReviewsState;
import ru.mibevia.reviews.reviews.presenter.FilterPresenter;
import ru.mibevia.reviews.reviews.presenter.ReviewsPresenter;
import ru.mibevia.reviews.reviews.presenter.ReviewsSubscriptionPresenter;
import ru.mibevia.reviews.reviews.ui.renderer.ReviewRenderer;
import ru.mibevia.reviews.reviews.ui.renderer.filter.FilterRenderer;
import ru.mibevia.reviews.reviews.ui.renderer.review.ReviewsEmptyBinder;
import ru.mibevia.reviews.reviews.ui.renderer.review.ReviewsEmptyHolder;
import ru.mibevia.reviews.reviews.ui.renderer.short_reviews.ShortReviewsRenderer;
import ru.mibevia.reviews.settings.manager.SettingsManager;
import ru.mibevia.reviews.short_reviews.ui.ShortReviewsRouter;
import ru.mibevia.reviews.subscriptions.screens.detail.ui.FavoriteDialog;
import ru.mibevia.reviews.update.ui.UpdateDetailActivity;
import ru.mibevia.reviews.updates.model.Update;
import ru.mibevia.reviews.updates.ui.UpdatesActivity;

/**
 * Also receives the chosen year range from YearSelectFragment, which the years listener shows as a
 * child dialog.
 */
public class ReviewsFragment extends DromBaseFragment implements YearSelectFragment.YearSelectCallback {
    /**
     * The flag is read once by createContentView, which then removes it from the arguments.
     */
    public static ReviewsFragment newInstance(boolean showShortReviews) {
        final Bundle args = new Bundle();
        args.putBoolean(NEED_SHOW_SHORT_REVIEWS, showShortReviews);

        final ReviewsFragment fragment = new ReviewsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private static final String NEED_SHOW_SHORT_REVIEWS = "NEED_SHOW_SHORT_REVIEWS";

    private final UserManager userManager = App.get(UserManager.class);

    private final Analytics analytics = App.get(Analytics.class);

    /**
     * Set in onCreate and only used to build sessionInteractor.
     */
    private DromAutoAdvertSessionManager sessionManager;

    // Presenters
    private ReviewsPresenter reviewsPresenter;
    private FilterPresenter filterPresenter;
    private ReviewsSubscriptionPresenter subscriptionPresenter;

    // State
    private ReviewsState reviewsState;
    private FilterState filterState;

    // Widgets
    private FilterRenderer filterRenderer;
    private ShortReviewsRenderer shortReviewsRenderer;
    private ReviewRenderer reviewRenderer;
    private ReviewsEmptyBinder emptyBinder;
    /**
     * The single list model shared by the filter, short-review and review renderers, the empty row
     * and the status handling in renderReviews.
     */
    private LazyEntryListProvider entryProvider;
    /**
     * Shown only during a list load while showShortReviews is still set; progressDialog below
     * serves the subscription flow instead.
     */
    private LazyDialogWidget loadingWidget;
    private Dialog progressDialog;

    // Router
    private ReviewsRouter reviewsRouter;
    private AdvertBannerRouter advertBannerRouter;
    private ShortReviewsRouter shortReviewsRouter;
    private AdvertSessionInteractor sessionInteractor;

    // Menu
    private boolean favoriteMenuVisible;
    /**
     * Cleared in render() once the short reviews screen has been opened, so it opens at most once
     * for a true argument.
     */
    private boolean showShortReviews;

    // Favorites
    private FavoritesRepository favoritesRepository;

    // Views
    private ReviewsFragmentBinding binding;
    private ScrollUpRecyclerViewControl scrollUpControl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All three presenters are registered before super.onCreate() receives the saved state. Keep new
        // presenters ahead of that call too.
        filterPresenter = attachPresenter(new FilterPresenter());
        reviewsPresenter = attachPresenter(new ReviewsPresenter(this));
        subscriptionPresenter = attachPresenter(new ReviewsSubscriptionPresenter(this));
        super.onCreate(savedInstanceState);

        // The collaborators below need requireContext(), requireActivity() or getActivityRouter(),
        // so they are built here rather than in field initializers.
        sessionManager = App.get(DromAutoAdvertSessionManager.class);

        sessionInteractor = new AdvertSessionInteractor(sessionManager);
        advertBannerRouter = new AdvertBannerRouter(getActivityRouter(), analytics);

        // Created once per fragment, shown and dismissed by renderLoading, and dismissed again in
        // onDestroy.
        progressDialog = new ProgressDialogFactory(requireContext(), 2131821301).create();
        // Receives the view of the section_reviews menu item that MainActivity exposes for the
        // current activity.
        shortReviewsRouter = new ShortReviewsRouter(
                getActivityRouter(),
                analytics,
                MainActivity.getMenuItemView(requireActivity(), R.id.section_reviews)
        );
        reviewsRouter = new ReviewsRouter(getActivityRouter(), analytics);
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            showShortReviews = getArguments().getBoolean(NEED_SHOW_SHORT_REVIEWS, false);
            // Removing the key means a later createContentView for this fragment finds no key and
            // leaves the field as it is, so the short reviews screen is not requested again.
            getArguments().remove(NEED_SHOW_SHORT_REVIEWS);
        }
        binding = ReviewsFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The widget attaches itself to the root view; the instance is not kept.
        if (App.get(FirebaseABTestManager.class).isNewYear()) {
            new NeyYearSearchToolbarWidget((AppCompatActivity) requireActivity(), binding.getRoot());
        }
        loadingWidget = new LazyDialogWidget(
                getDialogRegistry(), new ProgressDialogFactory(view.getContext(), 2131821142)
        );

        // This opens a Realm instance that onDestroyView() closes through favoritesRepository.getRealm().
        // Every view creation must be matched by that close.
        favoritesRepository = new FavoritesRepository(Realm.getDefaultInstance());

        // The provider calls back into reloadReviews and loadMoreReviews.
        entryProvider = new LazyEntryListProvider(binding.reviews, this::reloadReviews, this::loadMoreReviews);
        binding.reviews.setItemAnimator(new NoAlphaItemAnimator());
        binding.reviews.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.reviews.setAdapter(new EntryAdapter(entryProvider));
        binding.swipeRefresher.setOnRefreshListener(this::onSwipeRefresh);
        // Restores its state from savedInstanceState. onSaveInstanceState() writes it back.
        scrollUpControl = new ScrollUpRecyclerViewControl(binding.reviews, binding.scrollUpView.scrollUp, savedInstanceState);
        // Both states start empty on every view creation; render() fills them from the presenters.
        filterState = new FilterState.Builder().build();
        reviewsState = new ReviewsState.Builder().build();

        // The listener fields passed here are declared further down, but they are field
        // initializers, so they are already set by the time onViewCreated runs.
        filterRenderer = new FilterRenderer(
                entryProvider,
                filterModelsListener,
                filterYearsListener,
                filterSettingsListener,
                filterSortListener
        );

        shortReviewsRenderer = new ShortReviewsRenderer(entryProvider, openShortReviewsListener);
        reviewRenderer = new ReviewRenderer(
                entryProvider,
                favoritesRepository,
                openReviewListener,
                openAdvertListener,
                shortReviewBannerClickListener,
                showAdvertBannerListener,
                openUpdateListener,
                openPhotoListener,
                openCommentsListener,
                toggleReviewFavListener,
                openUpdatesListener
        );

        emptyBinder = new ReviewsEmptyBinder(subscribeListener);
        // Makes the activity call onCreateOptionsMenu, which reads favoriteMenuVisible.
        setHasOptionsMenu(true);
    }

    /**
     * Factory for the placeholder row that renderReviews adds when the list is empty.
     */
    private final VHFactory<ReviewsEmptyHolder> emptyHolderFactory = new BaseVHFactory<>(ReviewsEmptyHolder.class);
    /**
     * Each load path first hides the favorite menu item; render() shows it again when it finishes.
     * This path differs from the others only in its arguments (false, true).
     */
    private void reloadReviews() {
        updateOptionsMenu(false);
        reviewsPresenter.loadReviews(false, true);
    }

    private void loadMoreReviews(View view) {
        updateOptionsMenu(false);
        reviewsPresenter.loadReviews(true, false);
    }

    /**
     * Uses the same arguments as a filter change and also disables the advert banner if needed.
     */
    private void onSwipeRefresh() {
        updateOptionsMenu(false);
        reviewsPresenter.loadReviews(true, false);
        sessionInteractor.disableBannerIfNeeded();
    }

    // region action bar
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.drom_reviews_favorite, menu);

        MenuItem favoriteMenuItem = menu.findItem(R.id.menu_favorite);
        // Reflects the flag that updateOptionsMenu stored before invalidating the menu.
        favoriteMenuItem.setVisible(favoriteMenuVisible);

        // The bookmark icon replaces the default only inside MainActivity and only while the
        // new-year test is on.
        if (getActivity() instanceof MainActivity && App.get(FirebaseABTestManager.class).isNewYear()) {
            favoriteMenuItem.setIcon(R.drawable.ic_add_bookmark);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base result is ignored: this returns true only for menu_favorite and false for every
        // other item.
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            case R.id.menu_favorite:
                analytics.trackEventRes(R.string.ga_category_action, R.string.ga_action_subscribe, R.string.ga_label_from_page);
                subscriptionPresenter.subscribe();
                return true;
        }
        return false;
    }
    // endregion

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds both states from the presenters each time the fragment resumes.
        render();

        analytics.trackScreen(R.string.ga_page_reviews);
    }

    @Override
    public void onDestroyView() {
        // Closes the Realm opened in onViewCreated before the base class tears down the view.
        favoritesRepository.getRealm().close();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // Runs on every destroy, after the progress dialog is dismissed.
        sessionInteractor.disableBannerIfNeeded();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 1111 comes from the filter settings screen and 2222 from model selection; 1 is handled
        // exactly like 1111.
        switch (requestCode) {
            case 1:
            case 1111:
                // RESULT_OK reloads with (true, false) and RESULT_CANCELED with (false, false).
                // Any other result code skips the reload, but the banner is still disabled below.
                if (resultCode == Activity.RESULT_OK) {
                    updateOptionsMenu(false);
                    reviewsPresenter.loadReviews(true, false);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    updateOptionsMenu(false);
                    reviewsPresenter.loadReviews(false, false);
                }

                sessionInteractor.disableBannerIfNeeded();
                break;
            case 2222:
                // If the model picker did not return OK, the filter stays as it was and nothing
                // reloads.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                final MultipleResult multipleResult = MultipleResult.fromIntent(intent);

                // filterState is assigned in onViewCreated; without it there is no state to merge
                // into, so the result is dropped.
                if (filterState == null) {
                    return;
                }

                // The presenter's current values are applied to a copy of the last state first, so
                // the new selection is written into up-to-date settings.
                final FilterState.Builder stateBuilder = filterState.toBuilder();
                filterPresenter.applyTo(stateBuilder);

                filterState = stateBuilder.build();

                final FilterSettings filterSettings = filterState.settings;
                // The returned models replace the filter on the settings object, and the whole
                // settings object is persisted before the reload starts.
                filterSettings.filter = multipleResult;

                final SettingsManager settings = App.get(SettingsManager.class);
                settings.setFilterSettings(filterSettings);

                updateOptionsMenu(false);

                reviewsPresenter.loadReviews(true, false);
                sessionInteractor.disableBannerIfNeeded();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the savedInstanceState passed to ScrollUpRecyclerViewControl in
        // onViewCreated.
        scrollUpControl.saveState(outState);
    }

    /**
     * Order: merge presenter data into builders, possibly open short reviews, swap in the built
     * states, then fill the shared provider in this sequence: filter, short reviews, status or
     * empty row, review rows with their banners, and finally notify.
     */
    public void render() {
        final FilterState.Builder filterBuilder = filterState.toBuilder();
        filterPresenter.applyTo(filterBuilder);

        final ReviewsState.Builder stateBuilder = reviewsState.toBuilder();
        // fillState receives the filter builder too, so review data and filter data come from the
        // same pass.
        reviewsPresenter.fillState(stateBuilder, filterBuilder);
        //открываем интервью только при первой загрузке
        if (showShortReviews && stateBuilder.shortReviewsCount > 0) {
            // If the count is 0 the flag stays set, so a later render with a positive count still
            // opens the screen.
            showShortReviews = false;
            reviewsRouter.openShortReviews();
        }

        filterState = filterBuilder.build();
        reviewsState = stateBuilder.build();

        filterRenderer.render(filterState);
        shortReviewsRenderer.render(reviewsState);

        // Runs before the review loop, so any empty row and its banner enter the provider ahead of
        // the review rows.
        renderReviews(reviewsState);

        final List<Review> reviews = reviewsState.reviews;
        // For example, 31 loaded reviews give true and 30 give false; the value goes with every
        // index to renderAdvertBanner.
        final boolean shouldShowAdvert = reviews.size() > 30;
        // Read once per render, so every row in this pass uses the same answer.
        final boolean bannerEnabled = sessionInteractor.shouldShowBanner();
        // The short-review banner is considered only when the filter has a single child. Its title
        // comes from buildTitleSummary with a second argument of 1.
        final boolean showShortView = MultipleResultUtils.hasSingleChild(filterState.settings.getFilter());

        for (int i = 0; i < reviews.size(); i++) {
            reviewRenderer.render(reviews.get(i));
            if (showShortView && ReviewsUtils.isAdjacent(i, reviews.size())) {
                String summary = MultipleResultUtils.buildTitleSummary(filterState.settings.getFilter(), 1);
                reviewRenderer.renderShortReviewBanner(false, summary);
            }
            if (bannerEnabled) {
                reviewRenderer.renderAdvertBanner(reviewsState.advert, i, reviews.size(), shouldShowAdvert);
            }
        }

        // Runs once, after every row has been added, and only then is the favorite item shown
        // again.
        entryProvider.notifyDataChanged();
        updateOptionsMenu(true);
    }

    /**
     * Statuses -1 and 1 share one branch. Only statuses -1, 0, 1 and 2 have a branch; any other
     * status changes nothing.
     */
    private void renderReviews(ReviewsState state) {
        switch (state.loadingState.status) {
            case -1:
                // no break
            case 1:
                loadingWidget.hide();
                binding.swipeRefresher.setRefreshing(false);

                // Passes !hasMore, so the provider stops asking for more pages once the presenter
                // reports no further data.
                entryProvider.finishLoading(!state.hasMore);

                // Reads the field, which render() has just set to the same state, so this checks
                // the same list.
                if (reviewsState.reviews.size() == 0) {
                    // The empty row carries the subscribe listener through emptyBinder; here the
                    // banner is rendered with true, while the review loop passes false.
                    entryProvider.addEntry(null, emptyHolderFactory, emptyBinder);
                    if (MultipleResultUtils.hasSingleChild(filterState.settings.getFilter())
                            && ReviewsUtils.isAdjacent(0, 0)) {
                        String summary = MultipleResultUtils.buildTitleSummary(filterState.settings.getFilter(), 1);
                        reviewRenderer.renderShortReviewBanner(true, summary);
                    }
                }

                break;

            // While showShortReviews is still set (the short reviews screen has not been opened
            // yet), the loading dialog is shown as well.
            case 0:
                if (showShortReviews) {
                    loadingWidget.show();
                }

                // The list's own loading row is started only when swipeRefresher.isRefreshing() is false.
                if (!binding.swipeRefresher.isRefreshing()) {
                    entryProvider.startLoading();
                }

                break;

            // Stops both spinners, puts the provider into its failure row and shows a toast.
            case 2:
                loadingWidget.hide();
                binding.swipeRefresher.setRefreshing(false);

                entryProvider.showFailure();
                showToast(R.string.reviews_error_loading_failed);
                break;
        }
    }

    /**
     * Reports progress of the subscribe request: status 0 shows the progress dialog, status 1
     * dismisses it with a success toast, and status 2 dismisses it with an error toast.
     */
    public void renderLoading(LoadingState loadingState) {
        switch (loadingState.status) {
            case 0:
                if (progressDialog != null) {
                    progressDialog.show();
                }
                break;

            case 1:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                showToast(R.string.reviews_error_subscribed_successfully);

                break;

            case 2:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                BgError error = loadingState.error;
                // A null error dismisses the dialog without any toast.
                if (error != null) {
                    // these server errors carry their own message
                    if (error.code == 1286
                            || error.code == 1285) {
                        showToast(String.valueOf(error.data));
                    } else {
                        showToast(R.string.add_comment_server_error);
                    }
                }

                break;
        }
    }

    private void showToast(@StringRes int textResId) {
        Toast.makeText(requireContext(), textResId, Toast.LENGTH_SHORT).show();
    }

    private void showToast(String text) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Three outcomes: the first add opens FavoriteDialog, a later add shows a success toast, and a
     * false result shows a failure toast.
     */
    public void onFavoriteResult(boolean isFavorite, boolean showFirstAddDialog) {
        if (isFavorite) {
            if (showFirstAddDialog) {
                AndroidUtils.showDialog(getChildFragmentManager(), new FavoriteDialog());
            } else {
                showToast(R.string.favorite_add_success);
            }
        } else {
            showToast(R.string.reviews_favorite_fail);
        }
    }

    /**
     * The flag is stored even without an activity, so the next menu creation still picks it up.
     */
    private void updateOptionsMenu(boolean visible) {
        favoriteMenuVisible = visible;

        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onYearRangeSelected(Integer yearFrom, Integer yearTo) {
        // The years are handed to the presenter as given, and the list then reloads the same way
        // as for other filter changes.
        filterPresenter.setYearRange(yearFrom, yearTo);
        updateOptionsMenu(false);
        reviewsPresenter.loadReviews(true, false);
        sessionInteractor.disableBannerIfNeeded();
    }

    //region Filter Listeners
    private final FilterModelsListener filterModelsListener = new FilterModelsListener() {
        @Override
        public void onFilterModelsSelected() {
            // Uses request code 2222, which onActivityResult merges into the filter and persists.
            startActivityForResult(
                    FirmSelectActivity.createIntent(requireContext(), filterState.settings.getFilter(), false),
                    2222
            );
        }

        @Override
        public void onFilterModelsCleared() {
            filterPresenter.clearModels();
            updateOptionsMenu(false);

            reviewsPresenter.loadReviews(true, false);
            sessionInteractor.disableBannerIfNeeded();

            analytics.trackEventRes(R.string.ga_category_list, R.string.ga_action_filter, R.string.ga_label_model);
        }
    };

    private final FilterYearsListener filterYearsListener = new FilterYearsListener() {
        @Override
        public void onYearsChanged(int yearsFrom, int yearsTo) {
            // Opened as a child dialog; its choice comes back through onYearRangeSelected.
            YearSelectFragment f = YearSelectFragment.newInstance(yearsFrom, yearsTo);
            AndroidUtils.showDialog(getChildFragmentManager(), f);
        }

        @Override
        public void onYearsReset() {
            filterPresenter.resetYears();
            updateOptionsMenu(false);

            reviewsPresenter.loadReviews(true, false);
            sessionInteractor.disableBannerIfNeeded();

            analytics.trackEventRes(R.string.ga_category_list, R.string.ga_action_filter, R.string.ga_label_year);
        }
    };

    private final FilterSortListener filterSortListener = this::onSortSelected;

    private final FilterSettingsListener filterSettingsListener = new FilterSettingsListener() {
        @Override
        public void onFilterSettingsApplied() {
            // Uses request code 1111, whose result only triggers a reload in onActivityResult.
            startActivityForResult(ReviewsFilterActivity.createIntent(requireContext()), 1111);
        }

        @Override
        public void onFilterSettingsReset() {
            filterPresenter.resetFilters();
            updateOptionsMenu(false);

            reviewsPresenter.loadReviews(true, false);
            sessionInteractor.disableBannerIfNeeded();

            analytics.trackEventRes(R.string.ga_category_list, R.string.ga_action_filter, R.string.ga_label_settings);
        }
    };

    /**
     * The position from the filter header is passed straight to the presenter, followed by the
     * usual reload and banner disable.
     */
    private void onSortSelected(int position) {
        filterPresenter.setSortOrder(position);
        updateOptionsMenu(false);

        reviewsPresenter.loadReviews(true, false);
        sessionInteractor.disableBannerIfNeeded();
    }
    //endregion

    //region Review Actions
    private void openReviewDetail(Review review) {
        // Passes both the id and the full review object to the detail screen.
        sessionInteractor.disableBannerIfNeeded();
        startActivity(ReviewDetailActivity.createIntent(requireContext(), review.id, review));
    }

    private void openAdvert(Advert advert) {
        advertBannerRouter.openFilterApp(advert);
    }

    /**
     * The A/B flag chooses between the opinion screen and the specifications screen.
     */
    private void onShortReviewBannerClicked() {
        if (App.get(FirebaseABTestManager.class).isShortFormNew()) {
            shortReviewsRouter.openCarOpinion();
        } else {
            shortReviewsRouter.openCarSpecifications();
        }
    }

    /**
     * Stores the choice in the session; render() reads it back through shouldShowBanner.
     */
    private void showAdvertBanner(boolean bannerEnabled) {
        sessionInteractor.setBannerEnabled(bannerEnabled);
    }

    private void openUpdateDetail(int position, int year, Update update) {
        sessionInteractor.disableBannerIfNeeded();
        startActivity(UpdateDetailActivity.createIntent(requireContext(), position, year, update));
    }

    private void openGallery(String[] urls, int position) {
        sessionInteractor.disableBannerIfNeeded();

        analytics.trackEvent(R.string.ga_category_reviews_gallery, R.string.ga_action_show_photos);
        startActivity(GalleryActivity.createIntent(requireContext(), urls, position));
    }

    private void openComments(long reviewId, String markId) {
        sessionInteractor.disableBannerIfNeeded();

        analytics.trackEvent(R.string.ga_category_details, R.string.ga_action_show_comments_list);
        startActivity(ReviewCommentsActivity.createIntent(requireContext(), reviewId, markId));
    }

    /**
     * For an own review, this shows a toast and returns before render(). Otherwise it toggles the
     * favorite, reports the result and re-renders so the rows show the new state.
     */
    private void toggleFavorite(Review review) {
        if (isOwnReview(review)) {
            showToast(R.string.favorite_add_self);
            return;
        } else {
            // Read before the toggle so the first toggle can show the dialog. The flag is then
            // marked as shown even when the toggle returned false.
            final boolean isFirstTime = !userManager.isFavDialogShown();
            final boolean isFavorite = favoritesRepository.toggleFavorite(review);

            onFavoriteResult(isFavorite, isFirstTime);

            if (isFirstTime) {
                userManager.setFavDialogShown();
            }
        }

        render();
    }

    /**
     * The user id is stored as a string and parsed for the comparison, which unboxes author.id;
     * for example, author id 42 and user id "42" count as the user's own review.
     */
    private boolean isOwnReview(Review review) {
        return review != null
                && review.author != null
                && review.author.id != null
                && userManager.getUserId() != null
                && review.author.id == Integer.parseInt(userManager.getUserId());
    }

    private void openUpdates(String markUrl, int reviewId) {
        sessionInteractor.disableBannerIfNeeded();

        analytics.trackEvent(R.string.ga_category_reviews_gallery, R.string.ga_action_show_updates);
        startActivity(UpdatesActivity.createIntent(requireContext(), reviewId, markUrl));
    }

    /**
     * These listener fields are field initializers, so they exist before onViewCreated passes them
     * to the renderers.
     */
    private final OpenUpdatesListener openUpdatesListener = this::openUpdates;

    private final OpenReviewListener openReviewListener = this::openReviewDetail;
    private final OpenAdvertListener openAdvertListener = this::openAdvert;
    private final ShortReviewBannerClickListener shortReviewBannerClickListener = this::onShortReviewBannerClicked;
    private final ShowAdvertBannerListener showAdvertBannerListener = this::showAdvertBanner;
    private final OpenUpdateListener openUpdateListener = this::openUpdateDetail;
    private final OpenPhotoListener openPhotoListener = this::openGallery;
    private final OpenCommentsListener openCommentsListener = this::openComments;
    private final ToggleReviewFavListener toggleReviewFavListener = this::toggleFavorite;

    //region Short Review Actions
    private void onOpenShortReviews() {
        sessionInteractor.disableBannerIfNeeded();
        reviewsRouter.openShortReviews();
    }

    private final OpenShortReviewsListener openShortReviewsListener = this::onOpenShortReviews;
    //endregion

    //region Subscription Actions
    private void onSubscribeClicked() {
        // Reached from the empty-list row; it is tracked with a different label than the menu path
        // but calls the same subscribe.
        analytics.trackEventRes(R.string.ga_category_action, R.string.ga_action_subscribe, R.string.ga_label_from_page_no_reviews);
        subscriptionPresenter.subscribe();
    }

    private final SubscribeListener subscribeListener = this::onSubscribeClicked;
    //endregion
    // endregion
}
