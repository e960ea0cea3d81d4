/*
 * Shows one saved review subscription: a toolbar with its title and a push-off icon, a paged,
 * pull-to-refresh list of its reviews, and a menu for notifications, editing and removal. The
 * launching Intent supplies the Subscription, and onCreate builds a SubscriptionPresenter plus two
 * renderers that share one LazyEntryListProvider. Results from outside this class enter through
 * the public render methods and bindUserInfo, which rebuild the immutable SubscriptionReviewsState
 * and redraw the list. The list, toolbar and menu call back through method-reference listeners
 * into private handlers. Before opening another screen, refreshing or being destroyed, the
 * activity asks the advert session to turn the banner off if needed.
 */
package ru.mibevia.reviews.subscriptions.screens.detail.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norlavia.android.archy.dialog.ProgressDialogFactory;
import com.norlavia.android.archy.util.NoAlphaItemAnimator;
import com.norlavia.android.bg.BgError;
import com.norlavia.android.commons.util.AndroidUtils;
import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.lazy.LazyEntryListProvider;

import io.realm.Realm;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.comments.ReviewCommentsActivity;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.session.DromAutoAdvertSessionManager;
import ru.mibevia.reviews.core.ui.GalleryActivity;
import ru.mibevia.reviews.core.ui.SubscriptionNotFoundDialog;
import ru.mibevia.reviews.core.ui.base.DrawerActivity;
import ru.mibevia.reviews.core.utils.LoadingState;
import ru.mibevia.reviews.core.utils.ReloadListener;
import ru.mibevia.reviews.core.utils.SystemSettingsManager;
import ru.mibevia.reviews.core.widget.ScrollUpRecyclerViewControl;
import ru.mibevia.reviews.databinding.SubscriptionActivityBinding;
import ru.mibevia.reviews.databinding.SubscriptionToolbarBinding;
import ru.mibevia.reviews.favorite.manager.FavoritesRepository;
import ru.mibevia.reviews.review.detail.callback.OpenCommentsListener;
import ru.mibevia.reviews.review.detail.callback.OpenPhotoListener;
import ru.mibevia.reviews.review.detail.callback.OpenUpdateListener;
import ru.mibevia.reviews.review.detail.callback.OpenUpdatesListener;
import ru.mibevia.reviews.review.detail.callback.ToggleReviewFavListener;
import ru.mibevia.reviews.review.detail.ui.ReviewDetailActivity;
import ru.mibevia.reviews.reviews.callback.OpenAdvertListener;
import ru.mibevia.reviews.reviews.callback.OpenReviewListener;
import ru.mibevia.reviews.reviews.callback.ShowAdvertBannerListener;
import ru.mibevia.reviews.reviews.interact.AdvertBannerRouter;
import ru.mibevia.reviews.reviews.interact.AdvertSessionInteractor;
import ru.mibevia.reviews.reviews.model.Advert;
import ru.mibevia.reviews.reviews.model.Review;
import ru.mibevia.reviews.subscriptions.callback.EditSubscriptionListener;
import ru.mibevia.reviews.subscriptions.callback.RemoveSubscriptionListener;
import ru.mibevia.reviews.subscriptions.callback.SwitchNotificationsListener;
import ru.mibevia.reviews.subscriptions.model.Subscription;
import ru.mibevia.reviews.subscriptions.model.SubscriptionReviewsState;
import ru.mibevia.reviews.subscriptions.screens.detail.presenter.SubscriptionPresenter;
import ru.mibevia.reviews.subscriptions.screens.detail.ui.renderer.ReviewsRenderer;
import ru.mibevia.reviews.subscriptions.screens.detail.ui.renderer.SubscriptionMenuRenderer;
import ru.mibevia.reviews.subscriptions.screens.edit.ui.SubscriptionEditActivity;
import ru.mibevia.reviews.update.ui.UpdateDetailActivity;
import ru.mibevia.reviews.updates.model.Update;
import ru.mibevia.reviews.updates.ui.UpdatesActivity;

public class SubscriptionActivity
extends DrawerActivity
implements SubscriptionNotFoundDialog.SubmitListener {

    // region Dependencies

    private final UserManager userManager = App.getDependency(UserManager.class);
    private final Analytics analytics = App.getDependency(Analytics.class);

    private SubscriptionActivityBinding binding;
    private SubscriptionToolbarBinding toolbarBinding;

    // endregion

    // region Logic

    private DromAutoAdvertSessionManager sessionManager;
    private AdvertSessionInteractor advertSessionInteractor;

    private AdvertBannerRouter advertBannerRouter;
    private SubscriptionPresenter presenter;
    private SubscriptionRouter subscriptionRouter;

    private Subscription subscription;

    /**
     * Opened on the default Realm in onCreate, and onDestroy closes that Realm through getRealm().
     * This activity therefore owns the instance for its whole lifetime.
     */
    private FavoritesRepository favoritesRepository;
    private LazyEntryListProvider entryListProvider;
    private ScrollUpRecyclerViewControl scrollUpControl;
    private ReviewsRenderer reviewsRenderer;
    private SubscriptionMenuRenderer menuRenderer;
    /**
     * An immutable snapshot. bindUserInfo replaces it by copying it into a builder, letting the
     * presenter fill the builder and building a new state.
     */
    private SubscriptionReviewsState reviewsState;

    private AlertDialog favoriteProgressDialog;
    private AlertDialog removeProgressDialog;
    /**
     * Shown while renderLoadingState reports status 0. onDestroy dismisses it together with the
     * other two progress dialogs.
     */
    private AlertDialog loadingDialog;

    // endregion

    // region Static

    public static Intent createIntent(Context context, Subscription subscription) {
        // Stores the Subscription under the "subscription" key, which onCreate reads back with
        // getSerializableExtra. Both sides must use the same key.
        Intent intent = new Intent(context, SubscriptionActivity.class);

        intent.putExtra("subscription", subscription);

        return intent;
    }

    // endregion

    // region Listeners

    private final OpenReviewListener openReviewListener
            = SubscriptionActivity.this::openReview;
    /**
     * Each listener field is a method reference bound to this instance and is created with the
     * object. So every listener already exists when onCreate hands them to ReviewsRenderer and
     * SubscriptionMenuRenderer.
     */
    private final OpenAdvertListener openAdvertListener
            = SubscriptionActivity.this::showAdvertBanner;
    private final ShowAdvertBannerListener showAdvertBannerListener =
            SubscriptionActivity.this::setAdvertBannerEnabled;
    private final OpenUpdateListener openUpdateListener
            = SubscriptionActivity.this::openUpdate;
    private final OpenPhotoListener openPhotoListener
            = SubscriptionActivity.this::openPhotos;
    private final OpenCommentsListener openCommentsListener
            = SubscriptionActivity.this::openComments;
    private final ToggleReviewFavListener toggleReviewFavListener
            = SubscriptionActivity.this::toggleFavorite;
    private final OpenUpdatesListener openUpdatesListener
            = SubscriptionActivity.this::openUpdates;

    private final SwitchNotificationsListener switchNotificationsListener
            = SubscriptionActivity.this::onNotificationsSwitched;
    private final EditSubscriptionListener editSubscriptionListener
            = SubscriptionActivity.this::openEdit;
    private final RemoveSubscriptionListener removeSubscriptionListener
            = SubscriptionActivity.this::onRemoveSubscription;

    private final ReloadListener reloadListener = SubscriptionActivity.this::reload;

    // endregion

    // region Lifecycle

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The intent must carry a Subscription under "subscription", as createIntent sets it. If
        // the extra is missing, this field stays null and renderSubscription in onResume throws
        // NullPointerException.
        subscription = (Subscription) getIntent().getSerializableExtra("subscription");

        // The presenter is built and attached before super.onCreate, so it already exists while
        // the base class runs its own onCreate.
        presenter = attachPresenter(new SubscriptionPresenter(
                SubscriptionActivity.this,
                App.getDependency(SystemSettingsManager.class),
                subscription
        ));

        super.onCreate(savedInstanceState);

        // Inflated with attachToParent set to true, so the layout is added directly to the
        // container from getContentContainer.
        binding = SubscriptionActivityBinding.inflate(getLayoutInflater(), getContentContainer(), true);

        setupSubscriptionToolbar();

        favoritesRepository = new FavoritesRepository(Realm.getDefaultInstance());

        // Next-page requests and retry clicks both call loadReviews(false). Refresh, reload, a
        // successful unsubscribe result and a successful edit pass true instead.
        entryListProvider = new LazyEntryListProvider(
                binding.reviews,
                SubscriptionActivity.this::loadNextPage,
                SubscriptionActivity.this::onRetryClicked);

        binding.reviews.setItemAnimator(new NoAlphaItemAnimator());
        binding.reviews.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        binding.reviews.setAdapter(new EntryAdapter(entryListProvider));

        binding.swipeRefresher.setOnRefreshListener(SubscriptionActivity.this::onRefresh);

        // Restores its own state from savedInstanceState, which is null on a first launch.
        // onSaveInstanceState writes that state back.
        scrollUpControl = new ScrollUpRecyclerViewControl(
                binding.reviews,
                binding.scrollUpView.scrollUp,
                savedInstanceState);

        reviewsState = new SubscriptionReviewsState.Builder().build();
        sessionManager = App.getDependency(DromAutoAdvertSessionManager.class);
        advertSessionInteractor = new AdvertSessionInteractor(sessionManager);

        advertBannerRouter = new AdvertBannerRouter(getActivityRouter(), analytics);
        subscriptionRouter = new SubscriptionRouter(getActivityRouter());

        // The renderer gets the same entry list provider and favorites repository, so the entries
        // it adds are exactly what the adapter displays.
        reviewsRenderer = new ReviewsRenderer(
                entryListProvider,
                favoritesRepository,
                openReviewListener,
                openAdvertListener,
                showAdvertBannerListener,
                openUpdateListener,
                openPhotoListener,
                openCommentsListener,
                toggleReviewFavListener,
                openUpdatesListener,
                editSubscriptionListener,
                reloadListener
        );

        menuRenderer = new SubscriptionMenuRenderer(
                this,
                subscription,
                switchNotificationsListener,
                editSubscriptionListener,
                removeSubscriptionListener
        );

        favoriteProgressDialog = (AlertDialog) new ProgressDialogFactory(
                getActivityContext(),
                R.string.change_favorite_progress
        ).create();

        removeProgressDialog = (AlertDialog) new ProgressDialogFactory(
                getActivityContext(),
                R.string.remove_subscription_progress
        ).create();

        loadingDialog = (AlertDialog) new ProgressDialogFactory(
                getActivityContext(),
                R.string.subscription_loading
        ).create();
    }

    private void loadNextPage() {
        presenter.loadReviews(false);
    }

    private void onRetryClicked(View v) {
        presenter.loadReviews(false);
    }

    /**
     * Pull-to-refresh reloads with true and then turns the banner off if needed. The spinner stops
     * in renderReviewsState once the status becomes loaded (1) or error (2).
     */
    private void onRefresh() {
        presenter.loadReviews(true);

        advertSessionInteractor.disableBannerIfNeeded();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume, so changes made in system settings while the user was away show
        // up here. This path uses only the app-wide setting; renderSubscriptionLoading also
        // requires the subscription's notifyByPush.
        menuRenderer.setPushAllowed(
            App.getDependency(SystemSettingsManager.class).isNotificationsEnabled());

        renderSubscription(subscription);

        analytics.trackScreen(R.string.screen__subscription);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menuRenderer.createOptionsMenu(menu, getMenuInflater());

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The menu renderer handles the item first. Only items it does not handle reach the base
        // class.
        return menuRenderer.handleMenuItem(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        analytics.trackEvent(R.string.tracker_category__subscription, R.string.tracker_action__back);
    }

    @Override
    public void onDestroy() {
        if (favoriteProgressDialog != null) {
            favoriteProgressDialog.dismiss();
        }

        if (removeProgressDialog != null) {
            removeProgressDialog.dismiss();
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // Closes the Realm opened in onCreate. The repository and the renderer that shares it must
        // not touch the Realm after this.
        favoritesRepository.getRealm().close();
        advertSessionInteractor.disableBannerIfNeeded();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // If the result is not OK, only the unsubscribe request triggers a reload, with false. If
        // it is OK, unsubscribe reloads with true, and edit reads "edit_subscription" from data,
        // so data must be non-null in that case.
        if (resultCode != RESULT_OK) {
            if (requestCode == REQUEST_CODE_UNSUBSCRIBE) {
                presenter.loadReviews(false);
            }
        } else {
            switch (requestCode) {
                case REQUEST_CODE_UNSUBSCRIBE:
                    presenter.loadReviews(true);
                    break;

                case REQUEST_CODE_SUBSCRIPTION_EDIT:
                    subscription = (Subscription) data.getSerializableExtra("edit_subscription");

                    renderSubscription(subscription);
                    showToast(R.string.edit_subscription_success_message);

                    // The presenter receives the edited subscription before loadReviews(true).
                    // That way it holds the new value, not the one from the launching intent, when
                    // the reload starts.
                    presenter.setSubscription(subscription);
                    presenter.loadReviews(true);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        scrollUpControl.saveState(outState);
    }

    // endregion

    private void setupSubscriptionToolbar() {
        final Toolbar toolbar = getToolbar();
        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // Clears the default action bar title, leaving only the title from the inflated custom
            // toolbar layout.
            actionBar.setTitle(null);
        }

        toolbarBinding = SubscriptionToolbarBinding.inflate(getLayoutInflater(), toolbar, true);
    }

    /**
     * Example: notifyByPush is true but isNotificationsEnabled returns false. The title then shows
     * ic_no_stroke at its end. The icon is removed only when both values are true.
     */
    private void renderSubscription(final Subscription subscription) {
        toolbarBinding.title.setText(subscription.title);

        if (subscription.notifyByPush &&
            App.getDependency(SystemSettingsManager.class).isNotificationsEnabled()) {

            toolbarBinding.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            toolbarBinding.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_no_stroke, 0);
        }
    }

    public void bindUserInfo() {
        // The order matters. The new state is built first, then the list is cleared,
        // renderReviewsState sets the loading footer, the renderer adds entries, and a single
        // notifyDataChanged updates the adapter at the end.
        final SubscriptionReviewsState.Builder reviewsStateBuilder = reviewsState.toBuilder();

        presenter.fillState(reviewsStateBuilder);

        reviewsState = reviewsStateBuilder.build();
        menuRenderer.setSubscription(reviewsState.subscription);

        entryListProvider.clear();
        renderReviewsState(reviewsState);
        reviewsRenderer.render(this, reviewsState);
        entryListProvider.notifyDataChanged();
    }

    private void renderReviewsState(final SubscriptionReviewsState reviewsState) {
        switch (reviewsState.loadingState.status) {
            case 0: // loading
                entryListProvider.startLoading();

                menuRenderer.setMenuVisible(false);
                break;

            case 1: // loaded
                binding.swipeRefresher.setRefreshing(false);
                entryListProvider.finishLoading(!reviewsState.editEnabled);

                menuRenderer.setMenuVisible(true);
                break;

            case 2: // error
                binding.swipeRefresher.setRefreshing(false);

                // If reviews are already listed, a failure footer is shown; its retry calls
                // onRetryClicked. If there are none, loading is simply finished with true.
                if (reviewsState.reviews.size() != 0) {
                    entryListProvider.showFailure();
                } else {
                    entryListProvider.finishLoading(true);
                }
                menuRenderer.setMenuVisible(false);

                BgError error = reviewsState.loadingState.error;

                // The same error mapping appears in renderLoadingState and
                // renderSubscriptionLoading. Code 1280 opens the not-found dialog, -1 shows the
                // auth_error toast, 401 shows nothing, and any other code toasts error.data
                // through String.valueOf, so null data appears as "null". A null error shows
                // nothing.
                if (error != null) {
                    if (error.code == 1280) {
                        showNotFoundDialog();
                    } else if (error.code == -1) {
                        showToast(R.string.auth_error);
                    } else if(error.code != 401) {
                        Toast.makeText(this, String.valueOf(error.data), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Drives the blocking loading dialog. On loaded (1) it toasts and finishes without dismissing
     * the dialog, leaving that to onDestroy. On error (2) it dismisses the dialog first and then
     * maps the error.
     */
    public void renderLoadingState(final LoadingState loadingState) {
        switch (loadingState.status) {
            case 0: // loading
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                break;

            case 1: // loaded
                showToast(R.string.subscription_loaded);
                finish();
                break;

            case 2: // error
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                final BgError error = loadingState.error;

                if (error != null) {
                    if (error.code == 1280) {
                        showNotFoundDialog();
                    } else if (error.code == -1) {
                        showToast(R.string.auth_error);
                    } else if(error.code != 401) {
                        Toast.makeText(this, String.valueOf(error.data), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            default:
                break;
        }
    }
    /**
     * On loaded (1), refreshes the toolbar and menu from the given subscription. Push counts as
     * allowed only when both the app setting and notifyByPush are true; for example, true and
     * false gives false. Status 0 falls to default and does nothing.
     */
    public void renderSubscriptionLoading(final LoadingState loadingState, final Subscription subscription) {
        switch (loadingState.status) {
            case 1: // loaded
                renderSubscription(subscription);
                menuRenderer.setSubscription(subscription);

                final boolean isPush = App.getDependency(SystemSettingsManager.class).isNotificationsEnabled() && subscription.notifyByPush;
                menuRenderer.setPushAllowed(isPush);
                break;

            case 2: // error
                final BgError error = loadingState.error;

                if (error != null) {
                    if (error.code == 1280) {
                        showNotFoundDialog();
                    } else if (error.code == -1) {
                        showToast(R.string.auth_error);
                    } else if(error.code != 401) {
                        Toast.makeText(this, String.valueOf(error.data), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * If succeed is true, dialog true shows FavoriteDialog and dialog false shows the
     * favorite_toggled toast. If succeed is false, the failure toast appears whatever dialog is.
     */
    public void onFavoriteToggled(final boolean succeed, final boolean dialog) {
        if (succeed) {
            if (dialog) {
                AndroidUtils.showDialog(getSupportFragmentManager(), new FavoriteDialog());
            } else {
                showToast(R.string.favorite_toggled);
            }
        } else {
            showToast(R.string.favorite_toggling_failure);
        }
    }

    private void showToast(final int text) {
        Toast.makeText(getActivityContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubmit() {
        finish();
    }

    /**
     * The dialog gets this activity as its SubmitListener, and onSubmit finishes the screen.
     */
    private void showNotFoundDialog() {
        AndroidUtils.showDialogWithTag(getSupportFragmentManager(),
                "SubscriptionNotFoundDialog",
                new SubscriptionNotFoundDialog(SubscriptionActivity.this));
    }

    // region Listeners

    private void openReview(final Review review) {
        // Each navigation handler below turns the banner off if needed before it starts the next
        // screen.
        advertSessionInteractor.disableBannerIfNeeded();
        startActivity(ReviewDetailActivity.createIntent(getActivityContext(), review.id, review));
    }

    private void showAdvertBanner(final Advert advert) {
        advertBannerRouter.openFilterApp(advert);
    }

    /**
     * Passes the renderer's request to show or hide the banner on to the advert session
     * interactor.
     */
    private void setAdvertBannerEnabled(final boolean enabled) {
        advertSessionInteractor.setBannerEnabled(enabled);
    }

    private void openUpdate(final int reviewId, final int index, final Update update) {
        advertSessionInteractor.disableBannerIfNeeded();
        final Intent intent = UpdateDetailActivity.createIntent(getActivityContext(), reviewId, index, update);
        startActivity(intent);
    }

    private void openPhotos(final String[] items, final int position) {
        advertSessionInteractor.disableBannerIfNeeded();
        final Intent intent = GalleryActivity.createIntent(getActivityContext(), items, position);
        startActivity(intent);
    }

    private void openComments(final long reviewId, final String reviewTitle) {
        advertSessionInteractor.disableBannerIfNeeded();
        startActivity(ReviewCommentsActivity.newIntent(getActivityContext(), reviewId, reviewTitle));
    }

    /**
     * Own reviews cannot be favorited and only produce a toast. Otherwise the first-time flag is
     * read before the toggle and set after onFavoriteToggled, so that toggle alone gets the
     * dialog. bindUserInfo then redraws the list so each entry's favorite state matches the
     * repository.
     */
    private void toggleFavorite(final Review review) {
        if (isOwnReview(review)) {
            showToast(R.string.add_own_review_to_favorite);
        } else {
            final boolean firstTimeFavoriteDialog = !userManager.isFavDialogShown();
            final boolean succeed = favoritesRepository.toggleFavorite(review);

            onFavoriteToggled(succeed, firstTimeFavoriteDialog);

            if (firstTimeFavoriteDialog) {
                userManager.setFavDialogShown();
            }

            bindUserInfo();
        }
    }

    /**
     * Each link is null-checked before the comparison, and author.id is unboxed for ==. Example:
     * author id 42 and user id "42" gives true. A user id string that is not a number makes
     * Integer.parseInt throw NumberFormatException.
     */
    private boolean isOwnReview(final Review review) {
        return (review != null) && (review.author != null) && (review.author.id != null) &&
            (userManager.getUserId() != null) &&
            (review.author.id == Integer.parseInt(userManager.getUserId()));
    }

    private void openUpdates(final String reviewTitle, final int reviewId) {
        advertSessionInteractor.disableBannerIfNeeded();
        startActivity(UpdatesActivity.createIntent(getActivityContext(), reviewId, reviewTitle));
    }

    /**
     * The switch is tracked and sent to the presenter first. On API 26 or later, if
     * settingsManager reports notifications disabled, the user is sent to the system "reviews"
     * channel page when system notifications are on. Otherwise the user is sent to the app's
     * notification settings page.
     */
    private void onNotificationsSwitched(final int id, final boolean enabled) {
        final SystemSettingsManager settingsManager = App.getDependency(SystemSettingsManager.class);
        analytics.trackEventRes(
            R.string.tracker_category__subscription,
            enabled ? R.string.tracker_action__push_on : R.string.tracker_action__push_off,
            R.string.tracker_label__from_menu);

        presenter.switchNotifications(id, enabled);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !settingsManager.isNotificationsEnabled()) {
            if (settingsManager.areSystemNotificationsEnabled()) {
                subscriptionRouter.openChannelSettings("reviews");
            } else {
                subscriptionRouter.openNotificationSettings();
            }
        }
    }

    /**
     * Edits the subscription field as it stands now; onActivityResult replaces that field after a
     * successful edit. The result comes back with REQUEST_CODE_SUBSCRIPTION_EDIT.
     */
    private void openEdit() {
        analytics.trackEvent(R.string.tracker_category__subscription, R.string.tracker_action__edit);

        advertSessionInteractor.disableBannerIfNeeded();
        final Intent intent = SubscriptionEditActivity.createIntent(SubscriptionActivity.this, subscription);
        startActivityForResult(intent, REQUEST_CODE_SUBSCRIPTION_EDIT);
    }

    /**
     * Tracks the action, then asks the presenter to remove the current subscription.
     */
    private void onRemoveSubscription(final int id) {
        analytics.trackEventRes(
            R.string.tracker_category__subscription,
            R.string.tracker_action__subscription,
            R.string.tracker_label__from_menu
        );

        presenter.removeSubscription();
    }

    /**
     * Reload from ReviewsRenderer restarts the list with true, like pull-to-refresh but without
     * touching the banner.
     */
    private void reload() {
        presenter.loadReviews(true);
    }

    // endregion

    // region Constants

    private static final int REQUEST_CODE_UNSUBSCRIBE = 1;
    /**
     * Request code used by openEdit and matched in onActivityResult for results from
     * SubscriptionEditActivity.
     */
    private static final int REQUEST_CODE_SUBSCRIPTION_EDIT = 3333;

    // endregion
}
