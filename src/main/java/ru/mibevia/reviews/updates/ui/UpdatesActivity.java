/*
 * Screen that lists the updates of one review, with the review id and car name read from its
 * launch intent. It builds a lazily loading list with pull-to-refresh. Clicks from list items go
 * through listener fields to the presenter, to other screens or to analytics events. Whenever
 * state changes, invalidateState asks the presenter to fill in a fresh UpdatesState, rebuilds the
 * list entries from it, applies the loading status and tells the list to refresh.
 */
package ru.mibevia.reviews.updates.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.lazy.LazyEntryListProvider;

import ru.mibevia.reviews.comments.ReviewCommentsActivity;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.ui.GalleryActivity;
import ru.mibevia.reviews.core.ui.base.DrawerActivity;
import ru.mibevia.reviews.core.utils.LoadingState;
import ru.mibevia.reviews.core.utils.renderer.SimpleRenderer;
import ru.mibevia.reviews.core.widget.ScrollUpRecyclerViewControl;
import ru.mibevia.reviews.databinding.UpdatesActivityBinding;
import ru.mibevia.reviews.databinding.UpdatesDefaultItemBinding;
import ru.mibevia.reviews.review.detail.callback.OpenCommentsListener;
import ru.mibevia.reviews.review.detail.callback.OpenPhotoListener;
import ru.mibevia.reviews.review.detail.callback.OpenUpdateListener;
import ru.mibevia.reviews.review.detail.callback.SortUpdatesListener;
import ru.mibevia.reviews.update.ui.UpdateDetailActivity;
import ru.mibevia.reviews.updates.callback.ExpandUpdateListener;
import ru.mibevia.reviews.updates.model.Update;
import ru.mibevia.reviews.updates.model.UpdatesState;
import ru.mibevia.reviews.updates.presenter.UpdatesPresenter;
import ru.mibevia.reviews.updates.ui.renderer.UpdatesRenderer;

public class UpdatesActivity extends DrawerActivity {

    private static final String EXTRA_CAR_NAME = "extra_car_name";
    private static final String EXTRA_REVIEW_ID = "extra_review_id";

    private final Analytics analytics = App.getDependency(Analytics.class);
    private UpdatesPresenter presenter;
    private UpdatesActivityBinding binding;
    private ScrollUpRecyclerViewControl scrollUpControl;

    private LazyEntryListProvider entryListProvider;
    private UpdatesState state;
    private UpdatesRenderer renderer;
    private SimpleRenderer<UpdatesDefaultItemBinding> defaultItemRenderer;

    /**
     * Builds the launch intent; onCreate reads back the same two extras.
     */
    public static Intent createIntent(Context context, int reviewId, String carName) {
        Intent intent = new Intent(context, UpdatesActivity.class);
        intent.putExtra(EXTRA_REVIEW_ID, reviewId);
        intent.putExtra(EXTRA_CAR_NAME, carName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Falls back to -1 when the extra is absent, and that value is passed to the presenter
        // unchanged.
        int reviewId = getIntent().getIntExtra(EXTRA_REVIEW_ID, -1);
        presenter = attachPresenter(new UpdatesPresenter(this, reviewId));
        super.onCreate(savedInstanceState);

        binding = UpdatesActivityBinding.inflate(getLayoutInflater(), getContentContainer(), true);
        setupToolbar();

        setActionBarSubtitle(getIntent().getStringExtra(EXTRA_CAR_NAME));

        // The list calls loadMore when it needs the next page and onRetryClicked from its retry
        // control; both request the next page, not a full reload.
        entryListProvider = new LazyEntryListProvider(binding.updates, this::loadMore, view -> onRetryClicked((View) view));
        binding.updates.setLayoutManager(new LinearLayoutManager(this));
        binding.updates.setAdapter(new EntryAdapter(entryListProvider));
        // Pull-to-refresh asks for a full reload with rebuild set; renderState turns the spinner
        // off once a loaded or failed status arrives.
        binding.swipeRefresher.setOnRefreshListener(this::refresh);

        scrollUpControl = new ScrollUpRecyclerViewControl(binding.updates, binding.scrollUpView.scrollUp, savedInstanceState);

        // An empty state and the renderer must exist before invalidateState, which reads both;
        // this first call draws whatever the presenter holds at this point.
        state = new UpdatesState.Builder().build();
        renderer = new UpdatesRenderer(entryListProvider, sortUpdatesListener, openUpdateListener,
                expandUpdateListener, openPhotoListener, openCommentsListener);
        defaultItemRenderer = new SimpleRenderer<>(UpdatesDefaultItemBinding.class);
        invalidateState();
    }

    private void loadMore() {
        presenter.loadUpdates(false, true);
    }

    private void onRetryClicked(View view) {
        presenter.loadUpdates(false, true);
    }

    private void refresh() {
        presenter.loadUpdates(true, false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        analytics.trackScreen(2131820913);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the scroll-up control's state into the bundle that onCreate passes back to its
        // constructor when the activity is recreated.
        scrollUpControl.saveState(outState);
    }

    public void invalidateState() {
        // Starts from the previous state so that fields the presenter does not set carry over. The
        // order matters: render clears and refills the entries, renderState may then append the
        // empty placeholder, and only after that is the list told its data changed.
        UpdatesState.Builder stateBuilder = state.toBuilder();
        presenter.applySelection(stateBuilder);
        state = stateBuilder.build();
        renderer.render(state);
        renderState(state);
        entryListProvider.notifyDataChanged();
    }

    /**
     * For status 1, loading is closed and the end of the list is marked when hasMore is false. A
     * placeholder item is added when no updates were loaded, for example for a review with zero
     * updates. Status 2 shows the failure row, whose retry leads to onRetryClicked.
     */
    private void renderState(UpdatesState updatesState) {
        LoadingState loadingState = updatesState.loadingState;
        // 0 - loading, 1 - loaded, 2 - failed
        switch (loadingState.status) {
            case 0: {
                entryListProvider.startLoading();
                break;
            }
            case 1: {
                binding.swipeRefresher.setRefreshing(false);
                entryListProvider.finishLoading(!updatesState.hasMore);
                if (state.updates.size() == 0) {
                    entryListProvider.addEntry(null, defaultItemRenderer, defaultItemRenderer);
                }
                break;
            }
            case 2: {
                binding.swipeRefresher.setRefreshing(false);
                entryListProvider.showFailure();
                break;
            }
            default:
                break;
        }
    }

    /**
     * These listener fields are handed to UpdatesRenderer and forward item actions to the private
     * methods below.
     */
    private final OpenUpdateListener openUpdateListener = (reviewId, updateId, selectedUpdate) ->
            openUpdateDetail(reviewId, updateId, selectedUpdate);

    private final ExpandUpdateListener expandUpdateListener = (updateId, expanded) ->
            onUpdateExpanded(updateId, expanded);

    private final OpenPhotoListener openPhotoListener = (urlList, position) ->
            openGallery(urlList, position);

    private final SortUpdatesListener sortUpdatesListener = position ->
            onSortSelected(position);

    private void openUpdateDetail(int reviewId, int updateId, Update selectedUpdate) {
        startActivity(UpdateDetailActivity.createIntent(this, reviewId, updateId, selectedUpdate));
    }

    /**
     * Expand and collapse are tracked as separate events, then the selection is recorded in the
     * presenter, which triggers a redraw.
     */
    private void onUpdateExpanded(int updateId, boolean expanded) {
        if (expanded) {
            analytics.trackEvent(2131820792, 2131820976);
        } else {
            analytics.trackEvent(2131820792, 2131820975);
        }
        presenter.setUpdateSelected(updateId, expanded);
    }

    private void openGallery(String[] urlArray, int selectedUrl) {
        analytics.trackEvent(2131820792, 2131820979);
        startActivity(GalleryActivity.createIntent(this, urlArray, selectedUrl));
    }

    private final OpenCommentsListener openCommentsListener = (reviewId, carName) ->
            openComments(reviewId, carName);

    private void openComments(long reviewId, String carName) {
        analytics.trackEvent(2131820792, 2131820978);
        startActivity(ReviewCommentsActivity.newIntent(this, reviewId, carName));
    }

    /**
     * Position 0 is reported with one event label and any other position with a second; the order
     * is stored before the full reload is requested.
     */
    private void onSortSelected(int position) {
        analytics.trackEventRes(
                2131820792,
                2131820983,
                position == 0 ? 2131820981 : 2131820982);
        presenter.setSortOrder(position);
        presenter.loadUpdates(true, false);
    }
}
