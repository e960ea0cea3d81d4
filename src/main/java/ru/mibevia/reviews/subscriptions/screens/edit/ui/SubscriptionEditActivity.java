/*
 * Screen for editing a subscription's search filter while previewing the reviews it matches. It
 * turns the Subscription extra's search params into FilterSettings shared with
 * SubscriptionEditFilterPresenter; the filter renderer's listeners change those settings through
 * the filter presenter, then ask SubscriptionEditPresenter to reload. The presenter calls back
 * bindUserInfo, which rebuilds the immutable FilterState and SubscriptionEditState snapshots and
 * renders filter rows and reviews into the lazy list. The save menu item sends the settings to the
 * presenter, and onSubscriptionStateChanged returns the updated subscription with RESULT_OK when
 * the save succeeds. Both presenters are attached before super.onCreate, and the views they call
 * are created after it.
 */
package ru.mibevia.reviews.subscriptions.screens.edit.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norlavia.android.archy.dialog.ProgressDialogFactory;
import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.util.NoAlphaItemAnimator;
import com.norlavia.android.bg.Bg;
import com.norlavia.android.bg.BgError;
import com.norlavia.android.commons.util.AndroidUtils;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;
import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.lazy.LazyEntryListProvider;

import io.realm.Realm;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.comments.ReviewCommentsActivity;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.dictionary.car_select.CarSearchAnalyticsController;
import ru.mibevia.reviews.core.dictionary.car_select.FirmSelectActivity;
import ru.mibevia.reviews.core.ui.GalleryActivity;
import ru.mibevia.reviews.core.ui.MainActivity;
import ru.mibevia.reviews.core.ui.SubscriptionNotFoundDialog;
import ru.mibevia.reviews.core.ui.base.DrawerActivity;
import ru.mibevia.reviews.core.utils.ConvertUtils;
import ru.mibevia.reviews.core.utils.LoadingState;
import ru.mibevia.reviews.core.widget.ScrollUpRecyclerViewControl;
import ru.mibevia.reviews.databinding.SubscriptionActivityBinding;
import ru.mibevia.reviews.favorite.manager.FavoritesRepository;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.filter.common.ReviewsFilterActivity;
import ru.mibevia.reviews.filter.year.YearSelectFragment;
import ru.mibevia.reviews.review.detail.callback.OpenCommentsListener;
import ru.mibevia.reviews.review.detail.callback.OpenPhotoListener;
import ru.mibevia.reviews.review.detail.callback.OpenUpdateListener;
import ru.mibevia.reviews.review.detail.callback.OpenUpdatesListener;
import ru.mibevia.reviews.review.detail.callback.ToggleReviewFavListener;
import ru.mibevia.reviews.review.detail.ui.ReviewDetailActivity;
import ru.mibevia.reviews.reviews.callback.FilterModelsListener;
import ru.mibevia.reviews.reviews.callback.FilterSettingsListener;
import ru.mibevia.reviews.reviews.callback.FilterYearsListener;
import ru.mibevia.reviews.reviews.callback.OpenAdvertListener;
import ru.mibevia.reviews.reviews.callback.OpenReviewListener;
import ru.mibevia.reviews.reviews.callback.ShowAdvertBannerListener;
import ru.mibevia.reviews.reviews.model.Advert;
import ru.mibevia.reviews.reviews.model.FilterState;
import ru.mibevia.reviews.reviews.model.Review;
import ru.mibevia.reviews.reviews.ui.renderer.ReviewRenderer;
import ru.mibevia.reviews.subscriptions.manager.SubscriptionsRepository;
import ru.mibevia.reviews.subscriptions.model.Subscription;
import ru.mibevia.reviews.subscriptions.model.SubscriptionEditState;
import ru.mibevia.reviews.subscriptions.screens.detail.ui.FavoriteDialog;
import ru.mibevia.reviews.subscriptions.screens.detail.ui.renderer.SubscriptionEmptyRenderer;
import ru.mibevia.reviews.subscriptions.screens.edit.interact.SubscriptionEditInteractor;
import ru.mibevia.reviews.subscriptions.screens.edit.presenter.SubscriptionEditFilterPresenter;
import ru.mibevia.reviews.subscriptions.screens.edit.presenter.SubscriptionEditPresenter;
import ru.mibevia.reviews.subscriptions.screens.edit.ui.renderer.filter.FilterRenderer;
import ru.mibevia.reviews.update.ui.UpdateDetailActivity;
import ru.mibevia.reviews.updates.model.Update;
import ru.mibevia.reviews.updates.ui.UpdatesActivity;

public class SubscriptionEditActivity extends DrawerActivity implements SubscriptionNotFoundDialog.SubmitListener, YearSelectFragment.YearSelectCallback {

    /**
     * Key under which the saved subscription is returned to the caller in
     * onSubscriptionStateChanged.
     */
    private static final String EXTRA_EDIT_SUBSCRIPTION = "edit_subscription";
    private static final String EXTRA_SUBSCRIPTION = "subscription";
    private static final String STATE_FROM_FILTER = "from_filter";

    /**
     * The two request codes tell onActivityResult which screen returned: the general filter screen
     * or the brand and model picker.
     */
    private static final int REQUEST_REVIEWS_FILTER_RESULT = 1111;
    private static final int REQUEST_BRANDS_FILTER_RESULT = 2222;

    private final UserManager userManager = App.getDependency(UserManager.class);
    private final Analytics analytics = App.getDependency(Analytics.class);

    private AlertDialog progressDialog;

    private FilterRenderer filterRenderer;
    private ReviewRenderer reviewRenderer;
    private SubscriptionEmptyRenderer emptyRenderer;
    private CarSearchAnalyticsController carSearchAnalyticsController;

    private FavoritesRepository favoritesRepository;

    private LazyEntryListProvider entryListProvider;
    private SubscriptionActivityBinding binding;
    private ScrollUpRecyclerViewControl scrollUpControl;

    /**
     * Set on every activity result, even a cancelled one, kept across recreation and cleared again
     * in onResume.
     */
    private boolean fromFilter;
    private FilterSettings filterSettings;
    /**
     * Starts as an empty snapshot; onResume uses filterSettings while its settings are still null,
     * and each bindUserInfo replaces it with a rebuilt copy.
     */
    private FilterState filterState;
    private SubscriptionEditState editState;

    private SubscriptionEditFilterPresenter filterPresenter;

    private SubscriptionEditPresenter presenter;
    private final FilterModelsListener filterModelsListener = new FilterModelsListener() {
        @Override
        public void onFilterModelsSelected() {
            // Opens the brand picker with the current model filter; the choice comes back under
            // REQUEST_BRANDS_FILTER_RESULT.
            startActivityForResult(FirmSelectActivity.createIntent(
                    SubscriptionEditActivity.this,
                    filterState.settings.getFilter(),
                    true),
                    REQUEST_BRANDS_FILTER_RESULT);
        }

        @Override
        public void onFilterModelsCleared() {
            // Clears the model filter in the presenter's settings, then reloads with
            // filterState.settings, which applyFilter filled from those settings.
            filterPresenter.clearFilter();
            presenter.reloadReviews(filterState.settings);
        }
    };

    private final FilterYearsListener filterYearsListener = new FilterYearsListener() {
        @Override
        public void onYearsChanged(int from, int to) {
            // Shows the year dialog; the chosen range returns through onYearRangeSelected.
            YearSelectFragment fragment = YearSelectFragment.newInstance(from, to);
            AndroidUtils.showDialog(getSupportFragmentManager(), fragment);
        }

        @Override
        public void onYearsReset() {
            filterPresenter.resetYears();
            presenter.reloadReviews(filterState.settings);
        }
    };

    private final FilterSettingsListener filterSettingsListener = new FilterSettingsListener() {
        @Override
        public void onFilterSettingsApplied() {
            // The result is read back from the "filters_result" extra in onActivityResult.
            Intent intent = ReviewsFilterActivity.createIntent(getActivityContext(), filterState.settings, true);
            startActivityForResult(intent, REQUEST_REVIEWS_FILTER_RESULT);
        }

        @Override
        public void onFilterSettingsReset() {
            filterPresenter.resetFilters();
            presenter.reloadReviews(filterState.settings);
        }
    };

    private final OpenReviewListener openReviewListener = this::openReviewDetail;

    private final OpenAdvertListener openAdvertListener = SubscriptionEditActivity::onAdvertClicked;

    private final ShowAdvertBannerListener showAdvertBannerListener = SubscriptionEditActivity::onAdvertBannerShown;

    private final OpenUpdateListener openUpdateListener = this::openUpdateDetail;

    private final OpenPhotoListener openPhotoListener = this::openGallery;

    private final OpenCommentsListener openCommentsListener = this::openComments;

    private final ToggleReviewFavListener toggleReviewFavListener = this::toggleFavorite;

    private final OpenUpdatesListener openUpdatesListener = this::openUpdates;

    public static Intent createIntent(Context context, Subscription subscription) {
        Intent intent = new Intent(context, SubscriptionEditActivity.class);
        intent.putExtra(EXTRA_SUBSCRIPTION, subscription);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The Subscription extra is required; its search params seed the settings both presenters
        // work on.
        Subscription subscription = (Subscription) getIntent().getSerializableExtra(EXTRA_SUBSCRIPTION);
        filterSettings = ConvertUtils.toFilterSettings(subscription.searchParams);

        filterPresenter = attachPresenter(new SubscriptionEditFilterPresenter(filterSettings));

        // A non-null savedInstanceState marks the presenter as restored, so it skips resetting the
        // interactor.
        presenter = attachPresenter(new SubscriptionEditPresenter(this,
                new SubscriptionEditInteractor(App.getDependency(SubscriptionsRepository.class),
                        new BgInteractor(Bg.getInstance(), getLifecycle())),
                App.getDependency(SubscriptionsRepository.class),
                subscription, savedInstanceState != null));

        super.onCreate(savedInstanceState);

        progressDialog = (AlertDialog) new ProgressDialogFactory(getActivityContext(), R.string.updating_subscription).create();
        binding = SubscriptionActivityBinding.inflate(getLayoutInflater(), getContentContainer(), true);

        setupToolbar();

        if (savedInstanceState != null) {
            fromFilter = savedInstanceState.getBoolean(STATE_FROM_FILTER);
        }


        favoritesRepository = new FavoritesRepository(Realm.getDefaultInstance());

        // The list provider calls loadNextPage to get the next page and onLogoutClicked as its
        // view callback; both end in loadMoreReviews.
        entryListProvider = new LazyEntryListProvider(binding.reviews, this::loadNextPage, this::onLogoutClicked);
        binding.reviews.setItemAnimator(new NoAlphaItemAnimator());
        binding.reviews.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        binding.reviews.setAdapter(new EntryAdapter(entryListProvider));
        binding.swipeRefresher.setOnRefreshListener(this::reloadReviews);
        scrollUpControl = new ScrollUpRecyclerViewControl(binding.reviews, binding.scrollUpView.scrollUp, savedInstanceState);

        // Empty snapshots, so bindUserInfo always has something to build on with toBuilder.
        filterState = new FilterState.Builder().build();
        editState = new SubscriptionEditState.Builder().build();
        filterRenderer = new FilterRenderer(entryListProvider, filterModelsListener, filterYearsListener, filterSettingsListener);
        reviewRenderer = new ReviewRenderer(entryListProvider, favoritesRepository, openReviewListener, openAdvertListener,
                null, showAdvertBannerListener, openUpdateListener, openPhotoListener, openCommentsListener, toggleReviewFavListener, openUpdatesListener);
        emptyRenderer = new SubscriptionEmptyRenderer(false, null);

        carSearchAnalyticsController = new CarSearchAnalyticsController(analytics);
    }

    private void loadNextPage() {
        presenter.loadMoreReviews(filterState.settings);
    }

    /**
     * Like loadNextPage it goes through loadMoreReviews, which does a full reload when no reviews
     * are loaded yet.
     */
    private void onLogoutClicked(View v) {
        presenter.loadMoreReviews(filterState.settings);
    }

    private void reloadReviews() {
        presenter.reloadReviews(filterState.settings);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_subscription, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            presenter.saveSubscription(filterState.settings);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The reviews are reloaded on every resume, including the return from the filter screens,
     * because onActivityResult runs before onResume.
     */
    @Override
    public void onResume() {
        super.onResume();

        analytics.trackScreen(2131820909);

        if (filterState.settings == null) {
            presenter.reloadReviews(filterSettings);
        } else {
            presenter.reloadReviews(filterState.settings);
        }

        if (fromFilter) {
            fromFilter = false;
        }
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        favoritesRepository.getRealm().close();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        fromFilter = true;

        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_REVIEWS_FILTER_RESULT:
                // The returned settings are copied into the shared settings, and the reload comes
                // from the onResume that follows.
                FilterSettings settings = (FilterSettings) data.getSerializableExtra("filters_result");
                filterPresenter.copySettings(settings);
                presenter.startListening();
                break;
            case REQUEST_BRANDS_FILTER_RESULT:
                // The brand result goes onto the settings of a freshly built state, and that state
                // is reloaded at once.
                MultipleResult returnedResult = MultipleResult.fromIntent(data);
                FilterState.Builder state = filterState.toBuilder();
                filterPresenter.applyFilter(state);
                filterState = state.build();
                FilterSettings settings1 = filterState.settings;
                settings1.filter = returnedResult;
                presenter.startListening();
                presenter.reloadReviews(settings1);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        scrollUpControl.saveState(outState);
        outState.putBoolean(STATE_FROM_FILTER, fromFilter);
    }

    /**
     * Callback from the year dialog; nulls are stored as -1 by the filter presenter before the
     * reload.
     */
    @Override
    public void onYearRangeSelected(Integer from, Integer to) {
        filterPresenter.setYearRange(from, to);
        presenter.reloadReviews(filterState.settings);
    }

    /**
     * Called by the presenter after each loading change. The filter builder is filled first
     * because fillStates writes the review count into that same builder. The filter rows are
     * rendered before the reviews, and each branch ends with notifyDataChanged to publish the
     * entries.
     */
    public void bindUserInfo() {
        FilterState.Builder newFilterState = filterState.toBuilder();
        filterPresenter.applyFilter(newFilterState);
        SubscriptionEditState.Builder newEditState = editState.toBuilder();
        presenter.fillStates(newEditState, newFilterState);
        filterState = newFilterState.build();
        editState = newEditState.build();

        filterRenderer.render(filterState);

        renderState(editState);
        // reviews are not rendered while the first page is loading
        if (editState.reviewsLoadingState.status == 0 && !editState.editEnabled) {
            entryListProvider.notifyDataChanged();
        } else {
            for (Review review : editState.reviews) {
                reviewRenderer.render(review);
            }
            entryListProvider.notifyDataChanged();
        }
    }

    /**
     * Status -1 or 1 ends loading, and finishLoading gets true when no further page is expected;
     * an empty result then gets a single empty-state entry. Status 0 shows the loading row, and
     * status 2 shows the failure row and a network error toast.
     */
    private void renderState(SubscriptionEditState state) {
        switch (state.reviewsLoadingState.status) {
            case -1:
            case 1:
                binding.swipeRefresher.setRefreshing(false);
                entryListProvider.finishLoading(!state.editEnabled);
                if (editState.reviews.size() == 0) {
                    entryListProvider.addEntry(null, emptyRenderer);
                }
                break;
            case 0:
                entryListProvider.startLoading();
                break;
            case 2:
                binding.swipeRefresher.setRefreshing(false);
                entryListProvider.showFailure();
                openExternalApp(R.string.reviews_ratings_screen_network_error);
                break;
            default:
                break;
        }
    }

    /**
     * Status 0 shows the progress dialog; status 1 closes it, logs an event, returns the
     * subscription with RESULT_OK and closes the screen; status 2 closes it and reports the error.
     * An error with code -1 gets a fixed toast, 401 gets none, and any other code shows error.data
     * as text.
     */
    public void onSubscriptionStateChanged(LoadingState subscriptionState, Subscription subscription) {
        switch (subscriptionState.status) {
            case 0:
                if (progressDialog != null) {
                    progressDialog.show();
                }
                break;
            case 1:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                analytics.trackEvent(2131820791, 2131820960);
                Intent data = new Intent();
                data.putExtra(EXTRA_EDIT_SUBSCRIPTION, subscription);
                setResult(RESULT_OK, data);
                finish();
                break;
            case 2:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                BgError error = subscriptionState.error;
                if (error != null) {
                    // 1280: the subscription no longer exists
                    if (error.code == 1280) {
                        showSubscriptionNotFound();
                    } else if (error.code == -1) {
                        openExternalApp(2131821305);
                    } else if (error.code != 401) {
                        Toast.makeText(getActivityContext(), String.valueOf(error.data), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * On success the first time, tellAboutDialog shows the explanatory dialog instead of the
     * success toast; a failure always shows the error toast.
     */
    public void showFavoriteResult(boolean result, boolean tellAboutDialog) {
        if (result) {
            if (tellAboutDialog) {
                AndroidUtils.showDialog(getSupportFragmentManager(), new FavoriteDialog());
            } else {
                openExternalApp(R.string.review_to_fav_success_toast_text);
            }
        } else {
            openExternalApp(R.string.review_to_fav_error_open_toast_text);
        }
    }

    /**
     * Shows the given string resource as a short toast; every toast with a resource message on
     * this screen goes through it.
     */
    private void openExternalApp(int message) {
        Toast.makeText(getActivityContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called from SubscriptionNotFoundDialog: it restarts the main screen on the subscriptions
     * section in a new task and clears the current one.
     */
    @Override
    public void onSubmit() {
        Intent intent = MainActivity.createIntent(this, R.id.section_subscriptions);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void showSubscriptionNotFound() {
        AndroidUtils.showDialog(getSupportFragmentManager(), "SubscriptionNotFoundDialog", new SubscriptionNotFoundDialog(this));
    }

    private void openReviewDetail(Review review) {
        startActivity(ReviewDetailActivity.createIntent(getActivityContext(), review.id, review));
    }

    private void openUpdateDetail(int reviewId, int pos, Update update) {
        startActivity(UpdateDetailActivity.createIntent(getActivityContext(), reviewId, pos, update));
    }

    private void openGallery(String[] photoUrls, int selectedIndex) {
        startActivity(GalleryActivity.createIntent(getActivityContext(), photoUrls, selectedIndex));
    }

    private void openComments(long reviewId, String reviewTitle) {
        startActivity(ReviewCommentsActivity.newIntent(getActivityContext(), reviewId, reviewTitle));
    }

    /**
     * The dialog flag is read before toggling and marked afterwards, even if the toggle failed, so
     * the dialog is offered at most once. The rebind re-renders every row so they reflect the new
     * favorite state.
     */
    private void toggleFavorite(Review review) {
        if (isOwnReview(review)) {
            openExternalApp(R.string.review_to_fav_error_own_toast_text);
            return;
        }

        boolean tellAboutDialog = !userManager.isFavDialogShown();

        showFavoriteResult(favoritesRepository.toggleFavorite(review), tellAboutDialog);
        if (tellAboutDialog) {
            userManager.setFavDialogShown();
        }

        bindUserInfo();
    }

    /**
     * Each nullable part is checked before comparing; the user id string is parsed as an int, so a
     * non-numeric id throws NumberFormatException.
     */
    private boolean isOwnReview(Review review) {
        return review != null && review.author != null && review.author.id != null && userManager.getUserId() != null
                && review.author.id == Integer.parseInt(userManager.getUserId());
    }

    /**
     * Opens the updates list at pos for the given review ids string.
     */
    private void openUpdates(String reviewIds, int pos) {
        startActivity(UpdatesActivity.createIntent(getActivityContext(), pos, reviewIds));
    }

    private static void onAdvertClicked(Advert advert) {
    }

    private static void onAdvertBannerShown(boolean shown) {
    }

}
