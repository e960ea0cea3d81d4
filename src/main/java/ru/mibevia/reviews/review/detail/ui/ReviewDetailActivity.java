/*
 * Shows one review and its updates in a single scrolling list, with an options menu, section
 * bottom sheets and links to related screens. onCreate wires two presenters, three list renderers
 * that share one LazyEntryListProvider, a menu renderer and several routers. Listener fields turn
 * list and menu events into analytics events, presenter calls or new screens. bindUserInfo is
 * called at the end of onCreate and after a login route returns, and is public for other callers.
 * It merges both presenters' data into immutable ReviewDetailState and UpdatesState snapshots and
 * re-renders everything from them. The expanded-text flag and the selected photo index survive
 * recreation through the saved-instance Bundle.
 */
package ru.mibevia.reviews.review.detail.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norlavia.android.commons.util.AndroidUtils;
import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.lazy.LazyEntryListProvider;
import com.google.android.material.snackbar.Snackbar;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.beg.interact.BegRateAppInteractor;
import ru.mibevia.reviews.beg.repository.BegRateAppRepository;
import ru.mibevia.reviews.beg.ui.BegRateAppController;
import ru.mibevia.reviews.beg.ui.BegRateAppDialogWidget;
import ru.mibevia.reviews.beg.ui.BegRateAppRouter;
import ru.mibevia.reviews.beg.ui.BegRateAppViewWidget;
import ru.mibevia.reviews.beg.view.TwoButtonDialogView;
import ru.mibevia.reviews.comments.ReviewCommentsActivity;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.mvp.presenter.SharingComponent;
import ru.mibevia.reviews.core.ui.GalleryActivity;
import ru.mibevia.reviews.core.ui.base.DrawerActivity;
import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.core.utils.SnackbarFactory;
import ru.mibevia.reviews.core.widget.ScrollUpRecyclerViewControl;
import ru.mibevia.reviews.databinding.ReviewActivityBinding;
import ru.mibevia.reviews.help.MyLostReviewLoginDialogWidget;
import ru.mibevia.reviews.help.MyLostReviewLoginRouter;
import ru.mibevia.reviews.my_reviews.ui.OpenAdditionListener;
import ru.mibevia.reviews.review.detail.callback.ExpandReviewTextListener;
import ru.mibevia.reviews.review.detail.callback.ItsMyReviewClickListener;
import ru.mibevia.reviews.review.detail.callback.OpenAuthorListener;
import ru.mibevia.reviews.review.detail.callback.OpenCommentsListener;
import ru.mibevia.reviews.review.detail.callback.OpenComplectationListener;
import ru.mibevia.reviews.review.detail.callback.OpenMarkListener;
import ru.mibevia.reviews.review.detail.callback.OpenPhotoListener;
import ru.mibevia.reviews.review.detail.callback.OpenSpecificationsListener;
import ru.mibevia.reviews.review.detail.callback.OpenUpdateListener;
import ru.mibevia.reviews.review.detail.callback.OpenUpdatesListener;
import ru.mibevia.reviews.review.detail.callback.ReviewRatingVoteListener;
import ru.mibevia.reviews.review.detail.callback.ShareReviewListener;
import ru.mibevia.reviews.review.detail.callback.ShowErrorListener;
import ru.mibevia.reviews.review.detail.callback.SortUpdatesListener;
import ru.mibevia.reviews.review.detail.callback.ToggleReviewFavListener;
import ru.mibevia.reviews.review.detail.model.ReviewDetailState;
import ru.mibevia.reviews.review.detail.presenter.ReviewDetailPresenter;
import ru.mibevia.reviews.review.detail.presenter.UpdatesPresenter;
import ru.mibevia.reviews.review.detail.router.ReviewDetailRouter;
import ru.mibevia.reviews.review.detail.ui.renderer.menu.MenuRenderer;
import ru.mibevia.reviews.review.detail.ui.renderer.review.ReviewAdvertBannerRenderer;
import ru.mibevia.reviews.review.detail.ui.renderer.review.ReviewDetailRenderer;
import ru.mibevia.reviews.review.detail.ui.renderer.updates.UpdatesRenderer;
import ru.mibevia.reviews.reviews.callback.OpenAdvertListener;
import ru.mibevia.reviews.reviews.callback.ShowAdvertBannerListener;
import ru.mibevia.reviews.reviews.interact.AdvertBannerRouter;
import ru.mibevia.reviews.reviews.model.Advert;
import ru.mibevia.reviews.reviews.model.Review;
import ru.mibevia.reviews.update.ui.UpdateDetailActivity;
import ru.mibevia.reviews.updates.callback.ExpandUpdateListener;
import ru.mibevia.reviews.updates.model.Update;
import ru.mibevia.reviews.updates.model.UpdatesState;
import ru.mibevia.reviews.updates.ui.UpdatesActivity;

public class ReviewDetailActivity extends DrawerActivity {

    /**
     * These section codes are handed to BottomSheet through EXTRA_SECTION and picked in its
     * switch, so the values must stay distinct and match those cases.
     */
    public static final int SECTION_SPECIFICATIONS = 0;
    public static final int SECTION_MARK = 1;
    public static final int SECTION_COMPLECTATION = 2;
    /**
     * These keys serve intents and fragment arguments. onCreate reads EXTRA_REVIEW_ID and
     * EXTRA_REVIEW, and BottomSheet also reads EXTRA_REVIEW and EXTRA_SECTION.
     */
    public static final String EXTRA_REVIEW_ID = "extra_review_id";
    public static final String EXTRA_REVIEW = "extra_review";
    public static final String EXTRA_SECTION = "extra_section";
    /**
     * Saved-instance keys: onSaveInstanceState writes them and onCreate reads them back to rebuild
     * reviewState.
     */
    private static final String IS_TEXT_EXPANDED = "is_text_expanded";
    private static final String PHOTO_SELECTED_INDEX = "photo_selected_index";

    /**
     * Analytics is fetched from the App dependency container when the activity object is
     * constructed, before onCreate. It is therefore ready for initBegRateApp and the presenters.
     */
    private final Analytics analytics = App.getDependency(Analytics.class);

    // Widgets
    private ReviewActivityBinding binding;
    private MyLostReviewLoginDialogWidget loginDialogWidget;
    /**
     * Built from the list, the scroll-up button and the saved Bundle. onSaveInstanceState asks it
     * to write its own state into the outgoing Bundle.
     */
    private ScrollUpRecyclerViewControl scrollUpControl;
    /**
     * Kept so hideSnackbar can dismiss the most recent load-error snackbar.
     */
    private Snackbar snackbar;
    /**
     * This single entry list backs the RecyclerView. The review, advert banner and updates
     * renderers each add their entries to it, and nothing appears until notifyDataChanged runs.
     */
    private LazyEntryListProvider entryListProvider;

    // Controllers & Renderers
    private BegRateAppController begRateAppController;
    /**
     * Of these renderers, the first three write list entries, and MenuRenderer only drives the
     * options menu.
     */
    private ReviewDetailRenderer reviewRenderer;
    private ReviewAdvertBannerRenderer advertBannerRenderer;
    private MenuRenderer menuRenderer;
    private UpdatesRenderer updatesRenderer;

    // Routers
    private ReviewDetailRouter reviewRouter;
    private AdvertBannerRouter advertBannerRouter;

    // Presenters
    private ReviewDetailPresenter reviewPresenter;
    private UpdatesPresenter updatesPresenter;

    // States
    private ReviewDetailState reviewState;
    /**
     * Both state fields are replaced, never edited. bindUserInfo copies each into a builder, lets
     * its presenter fill the builder and stores the rebuilt snapshot.
     */
    private UpdatesState updatesState;

    // Listeners
    private final OpenPhotoListener openPhotoListener = this::openGallery;
    private final OpenAuthorListener openAuthorListener = this::copyToClipboard;
    private final ReviewRatingVoteListener ratingVoteListener = this::onRatingVoted;
    private final OpenSpecificationsListener openSpecificationsListener = this::openSpecifications;
    private final OpenMarkListener openMarkListener = this::openMark;
    private final OpenComplectationListener openComplectationListener = this::openComplectation;
    private final OpenCommentsListener openCommentsListener = this::openComments;
    private final OpenUpdatesListener openUpdatesListener = this::openUpdates;
    private final OpenUpdateListener openUpdateListener = this::openUpdate;
    private final ToggleReviewFavListener toggleFavListener = this::onToggleFav;
    private final ExpandReviewTextListener expandReviewTextListener = this::expandReviewText;
    private final ExpandUpdateListener expandUpdateListener = this::onExpandUpdate;
    private final SortUpdatesListener sortUpdatesListener = this::onSortUpdates;
    private final ShareReviewListener shareReviewListener = this::shareReview;

    /**
     * Records an analytics event and then branches on isLoggedIn. When true, the presenter's login
     * route opens directly; when false, the login dialog is shown first.
     */
    private final ItsMyReviewClickListener itsMyReviewClickListener = new ItsMyReviewClickListener() {
        @Override
        public void onItsMyReviewClick(Review review) {
            analytics.trackEventRes(
                    2131820783,
                    2131820840,
                    2131820841);
            if (reviewPresenter.isLoggedIn()) {
                reviewPresenter.openLogin();
            } else {
                loginDialogWidget.show();
            }
        }
    };

    /**
     * Both answers from the login dialog end in a presenter route: confirming opens registration
     * and cancelling opens login.
     */
    private final MyLostReviewLoginDialogWidget.DialogClickListener dialogClickListener = new MyLostReviewLoginDialogWidget.DialogClickListener() {
        @Override
        public void onConfirm() {
            reviewPresenter.openRegistration();
        }

        @Override
        public void onCancel() {
            reviewPresenter.openLogin();
        }
    };

    private final OpenAdvertListener openAdvertListener = this::openAdvert;
    /**
     * The banner-shown callback is accepted but ignored.
     */
    private final ShowAdvertBannerListener showAdvertBannerListener = ReviewDetailActivity::doNothing;

    /**
     * Counts the event before handing the review id to ReviewDetailRouter, which starts the
     * addition screen.
     */
    private final OpenAdditionListener openAdditionListener = new OpenAdditionListener() {
        @Override
        public void onOpenAddition(int reviewId) {
            analytics.trackEventRes(
                    2131820776,
                    2131820870,
                    2131820833);

            reviewRouter.openAddition(reviewId);
        }
    };

    private ShowErrorListener showErrorListener = this::setErrorShown;

    /**
     * This flag keeps a load-error snackbar or toast from repeating on every re-render.
     * renderReview sets it directly, and the presenter writes it through showErrorListener.
     */
    public boolean errorShown;

    /**
     * Puts the review object in the extras as well as its id. onCreate passes both to
     * ReviewDetailPresenter and uses the review for the updates header.
     */
    public static Intent createIntent(Context context, int reviewId, Review review) {
        Intent intent = new Intent(context, ReviewDetailActivity.class);
        intent.putExtra(ReviewDetailActivity.EXTRA_REVIEW_ID, reviewId);
        intent.putExtra(ReviewDetailActivity.EXTRA_REVIEW, review);
        return intent;
    }

    /**
     * Only the id is sent, so onCreate reads a null review and the updates header title starts as
     * an empty string.
     */
    public static Intent createIntentWithId(Context context, int reviewId) {
        Intent intent = new Intent(context, ReviewDetailActivity.class);
        intent.putExtra(ReviewDetailActivity.EXTRA_REVIEW_ID, reviewId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // An intent without an id yields -1, which is handed to both presenters unchanged.
        int reviewId = getIntent().getIntExtra(EXTRA_REVIEW_ID, -1);
        Review review = (Review) getIntent().getSerializableExtra(EXTRA_REVIEW);

        // Must run before the presenter is built, because begRateAppController is one of its
        // constructor arguments.
        initBegRateApp(analytics);

        MyLostReviewLoginRouter loginActivityRouter = new MyLostReviewLoginRouter(getActivityRouter(), getCountingActivityRequestFactory(), analytics);

        // Both presenters are attached before super.onCreate. showErrorListener lets
        // ReviewDetailPresenter write errorShown.
        reviewPresenter = attachPresenter(new ReviewDetailPresenter(
                this,
                loginActivityRouter,
                begRateAppController,
                getRootStateRegistry(),
                analytics,
                reviewId,
                review,
                showErrorListener));
        updatesPresenter = attachPresenter(new UpdatesPresenter(this, reviewId));

        super.onCreate(savedInstanceState);

        // Inflates the layout straight into the base activity's content container, attached at
        // once.
        binding = ReviewActivityBinding.inflate(getLayoutInflater(), getContentContainer(), true);

        scrollUpControl = new ScrollUpRecyclerViewControl(
                binding.reviews,
                binding.scrollUpView.scrollUp,
                savedInstanceState);

        // A fresh start uses builder defaults. After recreation, the expanded-text flag and photo
        // page index come back from the Bundle, and bindUserInfo later merges the presenter's data
        // on top.
        if (savedInstanceState == null) {
            reviewState = new ReviewDetailState.Builder()
                    .build();
        } else {
            reviewState = new ReviewDetailState.Builder()
                    .setTextExpanded(savedInstanceState.getBoolean(IS_TEXT_EXPANDED))
                    .setPageIndex(savedInstanceState.getInt(PHOTO_SELECTED_INDEX))
                    .build();
        }

        setupToolbar();

        // Retry on the loading view and pull-to-refresh both force-reload the review and restart
        // the updates load.
        binding.loadingView.setOnRetryListener(this::onLoginClicked);
        binding.refreshLayout.setColorSchemeResources(com.norlavia.android.archy.dromui.R.color.red,
                com.norlavia.android.archy.dromui.R.color.red_dark);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);

        // loadMoreUpdates is the load callback given to the lazy provider, and each call asks
        // UpdatesPresenter for another load.
        entryListProvider = new LazyEntryListProvider(binding.reviews, this::loadMoreUpdates, null);

        binding.reviews.setLayoutManager(new LinearLayoutManager(this));
        binding.reviews.setAdapter(new EntryAdapter(entryListProvider));

        // Starts empty; UpdatesPresenter fills it during bindUserInfo.
        updatesState = new UpdatesState.Builder().build();

        loginDialogWidget = new MyLostReviewLoginDialogWidget(this, getDialogRegistry());
        loginDialogWidget.setDialogClickListener(dialogClickListener);

        // The detail renderer gets every callback reachable from the review entries: author copy,
        // rating, the three sections, text expansion, comments and addition.
        reviewRenderer = new ReviewDetailRenderer(
                entryListProvider,
                openAuthorListener,
                ratingVoteListener,
                openSpecificationsListener,
                openMarkListener,
                openComplectationListener,
                expandReviewTextListener,
                openCommentsListener,
                openAdditionListener);

        advertBannerRenderer = new ReviewAdvertBannerRenderer(
                entryListProvider,
                openAdvertListener,
                showAdvertBannerListener);
        advertBannerRouter = new AdvertBannerRouter(getActivityRouter(), analytics);

        reviewRouter = new ReviewDetailRouter(getActivityRouter());

        // The header title is the formatted firm and model of the intent's review, or an empty
        // string when no review was passed.
        updatesRenderer = new UpdatesRenderer(
                entryListProvider,
                review == null ? "" : FormatUtils.formatFirmAndModel(review),
                sortUpdatesListener,
                openUpdateListener,
                expandUpdateListener,
                openPhotoListener,
                openCommentsListener,
                openUpdatesListener);

        // Menu actions reuse the same comment and updates listeners as the list, so both lead to
        // the same screens.
        menuRenderer = new MenuRenderer(
                toggleFavListener,
                openCommentsListener,
                openUpdatesListener,
                itsMyReviewClickListener,
                shareReviewListener);

        // After the login route reports success, onRouteReturned re-renders with fresh data.
        loginActivityRouter.setRequestSuccessListener(this::onRouteReturned);

        // This first full render runs only once every renderer and router exists, since
        // bindUserInfo uses them all.
        bindUserInfo();
    }

    /**
     * The loading-view retry reloads exactly as onRefresh and the snackbar action onLogoutClicked
     * do.
     */
    private void onLoginClicked(View v) {
        reviewPresenter.loadReview(true);
        updatesPresenter.loadUpdates();
    }

    private void onRefresh() {
        reviewPresenter.loadReview(true);
        updatesPresenter.loadUpdates();
    }

    private void loadMoreUpdates() {
        updatesPresenter.loadUpdates();
    }

    /**
     * Rebinding first makes the ownReview check below read reviewState after the presenter's
     * fillState has run. While the review is still not the user's own, the login route opens
     * again.
     */
    private void onRouteReturned(Intent data) {
        bindUserInfo();

        if (!reviewState.ownReview) {
            reviewPresenter.openLogin();
        }
    }

    /**
     * The screen view is tracked on every resume, not only on first creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        analytics.trackScreen(2131820900);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is built from the review state that bindUserInfo hands to MenuRenderer.
        // invalidateOptionsMenu in bindUserInfo makes Android rebuild it after each bind.
        menuRenderer.inflateMenu(menu, getMenuInflater());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items that MenuRenderer reports as unhandled fall through to the base class.
        return menuRenderer.handleMenuItemClick(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 101 with RESULT_OK is handled. The returned selected_index, defaulting
        // to 0, becomes the presenter's photo page index.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            reviewPresenter.setPageIndex(data.getIntExtra("selected_index", 0));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Besides the scroll position, only the two reviewState values that onCreate restores are
        // saved here.
        scrollUpControl.saveState(outState);
        outState.putBoolean(IS_TEXT_EXPANDED, reviewState.textExpanded);
        outState.putInt(PHOTO_SELECTED_INDEX, reviewState.pageIndex);
    }

    /**
     * Each presenter copies its data into a builder made from the current snapshot, so fields it
     * does not set keep their earlier values. Loading status is rendered before the list entries.
     * The single notifyDataChanged at the end publishes the review, updates and banner entries
     * together.
     */
    public void bindUserInfo() {
        ReviewDetailState.Builder builder = reviewState.toBuilder();
        reviewPresenter.fillState(builder);
        reviewState = builder.build();

        UpdatesState.Builder uBuilder = updatesState.toBuilder();
        updatesPresenter.fillState(uBuilder);
        updatesState = uBuilder.build();

        renderReview(reviewState);
        renderUpdates(reviewState, updatesState);

        reviewRenderer.renderDetail(reviewState);
        updatesRenderer.bind(updatesState);
        advertBannerRenderer.renderBanner(reviewState);

        menuRenderer.setReviewState(reviewState);

        updateToolbarTitle();
        invalidateOptionsMenu();

        entryListProvider.notifyDataChanged();
    }

    /**
     * There are three outcomes. A success on an already rated review opens an alert with one
     * dismiss button. A fresh success and a failure each show a different toast through
     * openExternalApp.
     */
    public void showRatingResult(boolean isRatingSuccessful, boolean alreadyRated) {
        if (isRatingSuccessful) {
            if (alreadyRated) {
                new AlertDialog.Builder(this)
                        .setTitle(getString(2131820685))
                        .setMessage(getString(2131820684))
                        .setPositiveButton(getString(2131820683), null)
                        .create()
                        .show();
            } else {
                openExternalApp(2131820680);
            }
        } else {
            openExternalApp(2131820690);
        }
    }

    /**
     * The not-found screen: the list goes away and the server's message shows without a retry.
     */
    public void showNotFound(String message) {
        binding.refreshLayout.setVisibility(View.GONE);
        binding.loadingView.setOnRetryListener(null);
        binding.loadingView.showMessage(message);
    }

    /**
     * Only shows a short toast with the text of the given string resource.
     */
    public void openExternalApp(int appId) {
        showToast(getString(appId));
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * One inflated layout holds three TwoButtonDialogView panes, and each gets its own view
     * widget. The dialog widget hosts the whole layout with enclosed state under
     * do_you_like_app_dialog_state. The controller ties together the three widgets, the dialog, a
     * router and an interactor over the repository from App.
     */
    private void initBegRateApp(Analytics analytics) {
        View begRateAppView = LayoutInflater.from(this).inflate(2131492931, null, false);
        Resources res = getResources();

        TwoButtonDialogView questionView = begRateAppView.findViewById(R.id.question);
        TwoButtonDialogView feedbackView = begRateAppView.findViewById(R.id.feedback);
        TwoButtonDialogView rateAppView = begRateAppView.findViewById(R.id.rate_app);

        BegRateAppViewWidget questionWidget = new BegRateAppViewWidget(questionView, res);
        BegRateAppViewWidget feedbackWidget = new BegRateAppViewWidget(feedbackView, res);
        BegRateAppViewWidget rateAppWidget = new BegRateAppViewWidget(rateAppView, res);

        BegRateAppDialogWidget doYouLikeAppDialogWidget =
                new BegRateAppDialogWidget(
                        this,
                        getEnclosedStateRegistry("do_you_like_app_dialog_state"),
                        getDialogRegistry(),
                        begRateAppView,
                        questionWidget,
                        rateAppWidget,
                        feedbackWidget);

        begRateAppController =
                new BegRateAppController(
                        questionWidget,
                        rateAppWidget,
                        feedbackWidget,
                        doYouLikeAppDialogWidget,
                        new BegRateAppRouter(getActivityRouter()),
                        analytics,
                        new BegRateAppInteractor(App.getDependency(BegRateAppRepository.class)));
    }

    private void updateToolbarTitle() {
        // The title changes only for the user's own review and only when an action bar exists;
        // otherwise the existing title stays.
        if (getSupportActionBar() != null && reviewState.ownReview) {
            getSupportActionBar().setTitle(2131821036);
        }
    }

    private void renderReview(ReviewDetailState state) {
        // Statuses 0, 1 and 2 are handled, and any other value leaves the views as they are.
        switch (state.loadingState.status) {
            // With nothing to show yet, the full-screen progress appears. With a review already
            // present, the pull-to-refresh spinner shows instead, so the content stays visible
            // during the reload.
            case 0: {
                if (state.review == null) {
                    binding.loadingView.showProgress();
                    binding.refreshLayout.setRefreshing(false);
                } else {
                    binding.loadingView.hideProgress();
                    binding.refreshLayout.setRefreshing(true);
                }
                break;
            }
            // Both progress indicators stop, and any load-error snackbar still on screen is
            // dismissed.
            case 1: {
                binding.loadingView.hideProgress();
                binding.refreshLayout.setRefreshing(false);
                hideSnackbar();
                break;
            }
            // Status 2 has three cases. With no review at all, the error view shows, unless the
            // code is 404 and the not-found screen stays. With a review that is not detailed, a
            // snackbar shows unless the code is 404. With a detailed review, a toast shows.
            // errorShown keeps the snackbar and toast to one each until the presenter resets it.
            case 2: {
                binding.refreshLayout.setRefreshing(false);
                if (state.review == null) {
                    if (state.errorCode != 404) {
                        binding.loadingView.showError();
                    }
                } else if (!state.review.isDetailed()) {
                    binding.loadingView.hideProgress();
                    if (state.errorCode != 404 && !errorShown) {
                        showLoadErrorSnackbar();
                        errorShown = true;
                    }
                } else {
                    if (!errorShown) {
                        binding.loadingView.hideProgress();
                        openExternalApp(2131821123);
                        errorShown = true;
                    }
                }
                break;
            }
        }
    }

    private void renderUpdates(ReviewDetailState state, UpdatesState updatesState) {
        // Status 0 puts the provider into its loading state, 1 finishes loading, and 2 shows a
        // failure.
        switch (updatesState.loadingState.status) {
            case 0: {
                entryListProvider.startLoading();
                break;
            }
            case 1: {
                // The refresh spinner is cleared here only when the review load has also reached
                // status 1; otherwise renderReview controls it.
                if (state.loadingState.status == 1) {
                    binding.refreshLayout.setRefreshing(false);
                }
                entryListProvider.finishLoading(true);
                break;
            }
            case 2: {
                if (state.loadingState.status == 1) {
                    binding.refreshLayout.setRefreshing(false);
                }
                entryListProvider.showFailure();
                break;
            }
        }
    }

    private void showLoadErrorSnackbar() {
        // The indefinite length keeps the snackbar up until hideSnackbar runs on a later status 1.
        // Its action reloads the review and updates through onLogoutClicked.
        snackbar = SnackbarFactory.createSnackbarFromResource(binding.getRoot(),
                2131820677,
                2131099711,
                com.norlavia.android.archy.dromui.R.color.blue,
                Snackbar.LENGTH_INDEFINITE
        ).setAction(2131821047, this::onLogoutClicked);
        snackbar.show();
    }

    private void onLogoutClicked(View view) {
        reviewPresenter.loadReview(true);
        updatesPresenter.loadUpdates();
    }

    private void hideSnackbar() {

        // Null until the first load-error snackbar has been shown.
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    private void openGallery(String[] photoUrlList, int pageIndex) {
        analytics.trackEvent(2131820792, 2131820979);
        startActivity(GalleryActivity.createIntent(this, photoUrlList, pageIndex));
    }

    private void copyToClipboard(String text) {
        AndroidUtils.copyToClipboard(this, text);
    }

    /**
     * The grade goes into the analytics label as a string, then to the presenter's vote.
     */
    private void onRatingVoted(int grade) {
        analytics.trackEventLabel(
                2131820786,
                2131820887,
                String.valueOf(grade));
        reviewPresenter.vote(grade);
    }

    /**
     * Each of the three section openers counts its own event and shows a BottomSheet with the
     * review and the matching SECTION_ code.
     */
    private void openSpecifications(Review review) {
        analytics.trackEvent(2131820786, 2131820886);
        BottomSheet f = BottomSheet.newInstance(review, SECTION_SPECIFICATIONS);
        f.show(getSupportFragmentManager(), f.getTag());
    }

    private void openMark(Review review) {
        analytics.trackEvent(2131820786, 2131820884);
        BottomSheet f = BottomSheet.newInstance(review, SECTION_MARK);
        f.show(getSupportFragmentManager(), f.getTag());
    }

    private void openComplectation(Review review) {
        analytics.trackEvent(2131820786, 2131820883);
        BottomSheet f = BottomSheet.newInstance(review, SECTION_COMPLECTATION);
        f.show(getSupportFragmentManager(), f.getTag());
    }

    private void openComments(long id, String title) {
        startActivity(ReviewCommentsActivity.newIntent(this, id, title));
    }

    private void openUpdates(String title, int reviewId) {
        analytics.trackEvent(2131820792, 2131820977);
        startActivity(UpdatesActivity.createIntent(this, reviewId, title));
    }

    private void openUpdate(int updateId, int reviewId, Update update) {
        startActivity(UpdateDetailActivity.createIntent(this, updateId, reviewId, update));
    }

    private void onToggleFav(Review review) {
        reviewPresenter.toggleFavorite(review);
    }

    private void expandReviewText() {
        analytics.trackEvent(2131820786, 2131820881);
        reviewPresenter.showFullText();
    }

    /**
     * Expanding and collapsing count as separate analytics events, and the presenter then records
     * the update's expanded flag.
     */
    private void onExpandUpdate(int updateId, boolean isExpanded) {
        if (isExpanded) {
            analytics.trackEvent(2131820792, 2131820976);
        } else {
            analytics.trackEvent(2131820792, 2131820975);
        }
        updatesPresenter.setSelected(updateId, isExpanded);
    }

    /**
     * Mode 0 picks one analytics label and any other value picks the second. The mode is saved
     * first, then updates load again.
     */
    private void onSortUpdates(int saveViewMode) {
        analytics.trackEventRes(
                2131820792,
                2131820983,
                saveViewMode == 0
                        ? 2131820981
                        : 2131820982);
        updatesPresenter.saveUpdateMode(saveViewMode);
        updatesPresenter.loadUpdates();
    }

    private void shareReview(String title, String url) {
        analytics.trackEvent(
                2131820786,
                2131820888);
        SharingComponent.share(getActivityContext(), title, url);
    }

    private void openAdvert(Advert advert) {
        advertBannerRouter.openFilterApp(advert);
    }

    private void setErrorShown(boolean errorShown) {
        this.errorShown = errorShown;
    }

    private static void doNothing(boolean shown) {
        //Я ничего не деляю.
    }
}
