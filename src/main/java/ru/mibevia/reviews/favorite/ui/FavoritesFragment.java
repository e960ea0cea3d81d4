/*
 * Shows the user's favorite reviews in a RecyclerView and routes user actions either to the
 * presenter or to other screens. Each render pulls the presenter's current data into a fresh
 * FavoritesState, updates the list and sync indicators, then clears the entry provider and refills
 * it through ReviewRenderer. Swipe refresh, the retry actions and the load-more listener all call
 * forceFullSync. A full sync also starts when the view is created if UserManager reports one is
 * due. Toggling a favorite goes straight to the repository and re-renders, offering an undo
 * snackbar when the review is no longer a favorite.
 */
package ru.mibevia.reviews.favorite.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norlavia.android.archy.dromui.R;
import com.norlavia.android.archy.util.NoAlphaItemAnimator;
import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.lazy.LazyEntryListProvider;

import io.realm.Realm;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.comments.ReviewCommentsActivity;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.ui.GalleryActivity;
import ru.mibevia.reviews.core.ui.base.DrawerActivity;
import ru.mibevia.reviews.core.ui.base.DromBaseActivity;
import ru.mibevia.reviews.core.ui.base.DromBaseFragment;
import ru.mibevia.reviews.core.utils.SnackbarFactory;
import ru.mibevia.reviews.core.widget.ScrollUpRecyclerViewControl;
import ru.mibevia.reviews.databinding.FavoritesFragmentBinding;
import ru.mibevia.reviews.favorite.manager.FavoritesRepository;
import ru.mibevia.reviews.favorite.model.FavoritesState;
import ru.mibevia.reviews.favorite.presenter.FavoritesPresenter;
import ru.mibevia.reviews.review.detail.callback.OpenCommentsListener;
import ru.mibevia.reviews.review.detail.callback.OpenPhotoListener;
import ru.mibevia.reviews.review.detail.callback.OpenUpdateListener;
import ru.mibevia.reviews.review.detail.callback.OpenUpdatesListener;
import ru.mibevia.reviews.review.detail.callback.ToggleReviewFavListener;
import ru.mibevia.reviews.review.detail.ui.ReviewDetailActivity;
import ru.mibevia.reviews.reviews.callback.OpenAdvertListener;
import ru.mibevia.reviews.reviews.callback.OpenReviewListener;
import ru.mibevia.reviews.reviews.callback.ShowAdvertBannerListener;
import ru.mibevia.reviews.reviews.model.Advert;
import ru.mibevia.reviews.reviews.model.Review;
import ru.mibevia.reviews.reviews.ui.renderer.ReviewRenderer;
import ru.mibevia.reviews.update.ui.UpdateDetailActivity;
import ru.mibevia.reviews.updates.model.Update;
import ru.mibevia.reviews.updates.ui.UpdatesActivity;

/**
 * Lists the user's favorite reviews. Owns one Realm instance from view creation until
 * onDestroyView closes it.
 */
public class FavoritesFragment extends DromBaseFragment {

    private final Analytics analytics = App.getDependency(Analytics.class);

    private FavoritesPresenter presenter;
    private FavoritesFragmentBinding binding;
    private LazyEntryListProvider entryProvider;
    private ReviewRenderer renderer;
    private FavoritesRepository repository;
    private FavoritesState state;
    private ScrollUpRecyclerViewControl scrollControl;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        presenter = attachPresenter(new FavoritesPresenter(this));

        super.onCreate(savedInstanceState);
    }

    @Override
    public View createContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        binding = FavoritesFragmentBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {

        // This Realm is closed in onDestroyView through repository.getRealm(). Nothing may use the repository
        // after that.
        repository = new FavoritesRepository(Realm.getDefaultInstance());

        // LazyEntryListProvider gets two callbacks here and a load-more listener below, and all
        // three force a full sync rather than a plain reload.
        entryProvider = new LazyEntryListProvider(
                binding.favorites,
                this::retryFullSync,
                this::onRetryClick
        );
        entryProvider.setLoadMoreListener(this::onEmptyRetry);

        binding.favorites.setItemAnimator(new NoAlphaItemAnimator());
        binding.favorites.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.favorites.setAdapter(new EntryAdapter(entryProvider));
        binding.swipeRefresher.setColorSchemeResources(R.color.red, R.color.red_dark);
        binding.swipeRefresher.setOnRefreshListener(this::onSwipeRefresh);
        binding.reviewsSearch.setOnClickListener(this::onSearchClick);

        // Scroll position is restored from savedInstanceState here and written back in
        // onSaveInstanceState.
        scrollControl = new ScrollUpRecyclerViewControl(binding.favorites, binding.scrollUpView.scrollUp, savedInstanceState);

        // Starts as an empty state with null fields. The render call below fills every field from
        // the presenter before the review loop reads state.reviews.
        state = new FavoritesState.Builder().build();
        // The renderer writes entries into entryProvider and receives the repository. Each
        // listener routes a tap on a rendered review back into this fragment's handlers.
        renderer = new ReviewRenderer(
                entryProvider,
                repository,
                openReviewListener,
                openAdvertListener,
                null,
                showAdvertBannerListener,
                openUpdateListener,
                openPhotoListener,
                openCommentsListener,
                toggleFavListener,
                openUpdatesListener
        );

        // Renders immediately with the presenter's initial data, before any task result arrives.
        render();

        // A due full sync starts here, in addition to the favorites load the presenter starts in
        // onResume2.
        if (App.getDependency(UserManager.class).isFullSyncDue()) {
            presenter.forceFullSync();
        }
    }

    /**
     * These four handlers differ only in signature; each forces a full sync.
     */
    private void retryFullSync() {
        presenter.forceFullSync();
    }


    private void onRetryClick(View view) {
        presenter.forceFullSync();
    }

    private void onEmptyRetry() {
        presenter.forceFullSync();
    }

    private void onSwipeRefresh() {
        presenter.forceFullSync();
    }

    /**
     * Switches the drawer to the reviews section when hosted in a DrawerActivity. In any other
     * activity the click does nothing.
     */
    private void onSearchClick(View view) {

        DromBaseActivity activity = getBaseActivity();

        if (activity instanceof DrawerActivity) {
            ((DrawerActivity) activity).selectMenuItem(ru.mibevia.reviews.R.id.section_reviews);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        App.getDependency(Analytics.class).trackScreen(ru.mibevia.reviews.R.string.profile_favorites_screen);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        scrollControl.saveState(outState);
    }

    @Override
    public void onDestroyView() {

        // The Realm is closed before super.onDestroyView runs.
        repository.getRealm().close();
        super.onDestroyView();
    }

    public void render() {

        // The previous state is the base, but populateState overwrites all three fields, so the
        // rebuilt state mirrors the presenter exactly.
        final FavoritesState.Builder stateBuilder = state.toBuilder();
        presenter.populateState(stateBuilder);
        state = stateBuilder.build();

        renderListState(state);
        renderSyncState(state);

        // The whole list is rebuilt on every render. Entries are cleared, each review is rendered
        // again in presenter order, and then one change notification refreshes the adapter.
        entryProvider.clear();
        for (final Review review : state.reviews) {
            renderer.render(review);
        }
        entryProvider.notifyDataChanged();
    }

    // State codes: 0 - loading, 1 - loaded, 2 - error
    private void renderListState(final FavoritesState state) {

        // A status outside 0 to 2 matches no case and leaves the list UI unchanged.
        switch (state.listState.status) {
            case 0:
                entryProvider.startLoading();
                break;
            case 1:
                binding.swipeRefresher.setRefreshing(false);
                entryProvider.finishLoading(true);

                // The empty placeholder is toggled only after a successful load. In the loading
                // and error states it keeps its previous visibility.
                if (state.reviews.size() == 0) {
                    binding.empty.setVisibility(View.VISIBLE);
                } else {
                    binding.empty.setVisibility(View.GONE);
                }
                break;
            case 2:
                binding.swipeRefresher.setRefreshing(false);
                entryProvider.showFailure();
                break;
        }
    }

    private void renderSyncState(final FavoritesState state) {

        switch (state.syncState.status) {
            case 0:
                binding.progressBar.setVisibility(View.VISIBLE);
                break;
            case 1:
                // Sync completion also stops the swipe spinner, because a swipe starts a full sync
                // rather than a list load.
                binding.swipeRefresher.setRefreshing(false);
                binding.progressBar.setVisibility(View.GONE);
                break;
            case 2:
                binding.swipeRefresher.setRefreshing(false);
                binding.progressBar.setVisibility(View.GONE);
                // This case covers failure of the sync task itself. A sync that completes with
                // false is reported by the presenter's own toast instead.
                showToast(ru.mibevia.reviews.R.string.favorites_sync_failed_toast);
                break;
        }
    }

    /**
     * Undo calls the same repository toggle a second time.
     */
    private void undoFavoriteToggle(Review review) {
        toggleFavorite(review);
    }

    public void showFavoriteSnackbar(final Review review, final boolean isFavorite) {

        // The undo snackbar appears only when the toggle leaves the review not favorited.
        if (!isFavorite) {
            SnackbarFactory.showFavoriteSnackbar(binding.getRoot(), () -> undoFavoriteToggle(review));
        }
    }

    public void showToast(final int textId) {
        Toast.makeText(requireContext(), textId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the displayed entries without touching the presenter's data, so the next render
     * refills the list.
     */
    public void showEmptyState() {

        entryProvider.clear();
        entryProvider.notifyDataChanged();
        binding.empty.setVisibility(View.VISIBLE);
    }

    /**
     * Method references handed to ReviewRenderer. openAdvert and setBannerVisible have empty
     * bodies, so advert taps and banner visibility requests have no effect on this screen.
     */
    private final OpenReviewListener openReviewListener = FavoritesFragment.this::openReviewDetail;
    private final OpenAdvertListener openAdvertListener = FavoritesFragment::openAdvert;
    private final ShowAdvertBannerListener showAdvertBannerListener = FavoritesFragment::setBannerVisible;
    private final OpenUpdateListener openUpdateListener = FavoritesFragment.this::openUpdateDetail;
    private final OpenPhotoListener openPhotoListener = FavoritesFragment.this::openGallery;
    private final OpenCommentsListener openCommentsListener = FavoritesFragment.this::openComments;
    private final ToggleReviewFavListener toggleFavListener = FavoritesFragment.this::toggleFavorite;
    private final OpenUpdatesListener openUpdatesListener = FavoritesFragment.this::openUpdates;

    private void toggleFavorite(final Review review) {

        // The repository applies the change at once. The render that follows redraws from the
        // presenter's current list, because no favorites reload is started here.
        final boolean isFavorite = repository.toggleFavorite(review);

        showFavoriteSnackbar(review, isFavorite);
        render();
    }

    private void openReviewDetail(final Review review) {
        // Passes the review object along with its id to the detail screen.
        startActivity(ReviewDetailActivity.createIntent(requireContext(), review.id, review));
    }

    private static void setBannerVisible(final boolean visible) {
    }

    private void openUpdateDetail(final int reviewId, final int updateId, final Update update) {
        startActivity(UpdateDetailActivity.createIntent(requireContext(), reviewId, updateId, update));
    }

    private void openGallery(final String[] urls, final int position) {

        startActivity(GalleryActivity.createIntent(
                requireContext(),
                urls,
                position
        ));
    }

    private void openComments(long reviewId, String reviewTitle) {
        startActivity(ReviewCommentsActivity.createIntent(requireContext(), reviewId, reviewTitle));
    }


    private static void openAdvert(Advert advert) {
    }

    private void openUpdates(final String complexObjectTitle, final int reviewId) {

        // Tracks the tap under the profile screen's analytics category before opening the updates
        // list for the review.
        analytics.trackEvent(ru.mibevia.reviews.R.string.analytics_screen_profile, ru.mibevia.reviews.R.string.analytics_review_updates_action_tap);
        startActivity(UpdatesActivity.createIntent(requireContext(), reviewId, complexObjectTitle));
    }

}
