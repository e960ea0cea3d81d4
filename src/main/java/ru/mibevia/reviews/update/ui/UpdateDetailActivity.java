/*
 * Screen showing one review update. It reads the review id, the update id and an optional
 * serialized Update from the launching intent and hands them to a presenter. Output goes into a
 * recycler list with swipe-to-refresh and a loading/error view. On each presenter change,
 * bindUserInfo merges the presenter's data into a new immutable state, switches the loading views,
 * refreshes the list through the renderer and notifies the adapter. Photo and comment taps log an
 * analytics event and open the gallery or the comments screen.
 */
package ru.mibevia.reviews.update.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norlavia.android.bg.BgError;
import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.provider.EntryListProvider;

import java.net.HttpURLConnection;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.comments.ReviewCommentsActivity;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.ui.GalleryActivity;
import ru.mibevia.reviews.core.ui.base.DrawerActivity;
import ru.mibevia.reviews.core.widget.ScrollUpRecyclerViewControl;
import ru.mibevia.reviews.databinding.UpdateActivityBinding;
import ru.mibevia.reviews.review.detail.callback.OpenCommentsListener;
import ru.mibevia.reviews.review.detail.callback.OpenPhotoListener;
import ru.mibevia.reviews.update.model.UpdateDetailState;
import ru.mibevia.reviews.update.presenter.UpdateDetailPresenter;
import ru.mibevia.reviews.update.ui.renderer.UpdateDetailRenderer;
import ru.mibevia.reviews.updates.model.Update;

public class UpdateDetailActivity extends DrawerActivity {

    private UpdateDetailPresenter presenter;
    private UpdateActivityBinding binding;

    private EntryListProvider listProvider;

    private ScrollUpRecyclerViewControl scrollUpControl;

    private UpdateDetailState state;

    private UpdateDetailRenderer renderer;

    private final OpenPhotoListener photoListener = this::openGallery;

    private final OpenCommentsListener commentsListener = this::openComments;

    public static Intent createIntent(Context context, int reviewId, int updateId) {
        // Without an Update, the presenter starts empty and the screen shows the loading view
        // until the first result arrives.
        return createIntent(context, reviewId, updateId, null);
    }

    public static Intent createIntent(Context context, int reviewId, int updateId, Update update) {
        Intent intent = new Intent(context, UpdateDetailActivity.class);
        intent.putExtra("extra_review_id", reviewId);
        intent.putExtra("extra_update_id", updateId);
        intent.putExtra("extra_update", update);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Missing ids default to -1, and a missing update to null.
        int reviewId = intent.getIntExtra("extra_review_id", -1);
        int updateId = intent.getIntExtra("extra_update_id", -1);
        Update update = (Update) intent.getSerializableExtra("extra_update");

        // The presenter's observer calls bindUserInfo, which needs the renderer, state and
        // listProvider set later in onCreate; the presenter only registers that observer in
        // onResume2.
        presenter = attachPresenter(new UpdateDetailPresenter(this, reviewId, updateId, update));
        super.onCreate(savedInstanceState);

        binding = UpdateActivityBinding.inflate(getLayoutInflater(), getContentContainer(), true);
        setupToolbar();

        binding.update.setLayoutManager(new LinearLayoutManager(this));
        // listProvider is shared with the renderer created below, so the entries it adds appear in
        // this adapter.
        binding.update.setAdapter(new EntryAdapter(listProvider = new EntryListProvider()));
        binding.swipeRefresher.setOnRefreshListener(this::reloadUpdate);
        // The loading view's retry forces a reload, as swipe-to-refresh does.
        binding.loadingView.setOnRetryListener(this::onLogoutClicked);

        scrollUpControl = new ScrollUpRecyclerViewControl(
            binding.update, binding.scrollUpView.scrollUp, savedInstanceState);

        // Starts from an empty state; the bindUserInfo call below fills it from the presenter
        // straight away.
        state = new UpdateDetailState.Builder().build();
        renderer = new UpdateDetailRenderer(listProvider, photoListener, commentsListener);

        bindUserInfo();
    }

    private void reloadUpdate() {
        presenter.loadUpdate(true);
    }

    private void onLogoutClicked(View buttonView) {
        presenter.loadUpdate(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        App.getDependency(Analytics.class).trackScreen(R.string.track_activity_update_detail);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        scrollUpControl.saveState(outState);
    }

    public void bindUserInfo() {
        // The state is rebuilt rather than changed in place. The old snapshot seeds the builder,
        // the presenter overwrites the update and the loading state, and the result replaces
        // this.state before any rendering.
        UpdateDetailState.Builder builder = state.toBuilder();
        presenter.fillBuilder(builder);
        this.state = builder.build();

        renderState(state);
        renderer.render(state);
        // This makes the adapter pick up the entries that render has just changed.
        listProvider.notifyDataChanged();
    }

    private void renderState(UpdateDetailState state) {

        // 0 - loading, 1 - loaded, 2 - failed
        switch (state.loadingState.status) {

            case 0:
                binding.loadingView.showLoading();
                break;

            // Loaded: stops any swipe-refresh spinner and hides the loading view; status 0 leaves
            // the spinner as it is.
            case 1:
                binding.swipeRefresher.setRefreshing(false);
                binding.loadingView.hide();
                break;

            case 2:
                binding.swipeRefresher.setRefreshing(false);

                String errorMessage = null;

                BgError error = state.loadingState.error;

                // A 404 gets its own message; other errors, and a null error, lead to the generic
                // error view.
                if (error != null && error.code == HttpURLConnection.HTTP_NOT_FOUND) {
                    errorMessage = getString(R.string.update_not_exist);
                }

                // If an update is already on screen, passed in or loaded earlier, no error is
                // shown and the content stays. Otherwise a 404 shows its message with the retry
                // click listener cleared, and any other failure shows the generic error.
                if (state.update == null) {
                    if (errorMessage == null) {
                        binding.loadingView.showError();
                    } else {
                        binding.loadingView.showMessage(errorMessage);
                        binding.loadingView.setRetryClickListener(null);
                    }
                } else {
                    binding.loadingView.hide();
                }
                break;
        }
    }

    private void openGallery(String[] images, int position) {
        App.getDependency(Analytics.class).trackEvent(R.string.track_activity_common, R.string.track_event_photo_show);
        startActivity(GalleryActivity.createIntent(this, images, position));
    }

    private void openComments(long reviewId, String subjectTitle) {
        App.getDependency(Analytics.class).trackEvent(R.string.track_activity_common, R.string.track_event_review_view_comments);
        startActivity(ReviewCommentsActivity.newIntent(this, reviewId, subjectTitle));
    }
}
