/*
 * Screen where the user composes an addition to an existing review. onCreate inflates the layout,
 * sets up the toolbar and builds the menu, floating button and compose widgets. It then creates
 * three interactors that share one background executor and one draft loader, and hands them to the
 * text, media and send controllers. Later lifecycle callbacks go to those controllers: activity
 * results and saved state go to the media controller, and close actions go to the send controller.
 */
package ru.mibevia.reviews.review_addition.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.norlavia.android.archy.dialog.LazyDialogWidget;
import com.norlavia.android.archy.dialog.ProgressDialogFactory;
import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.window.WindowConfig;
import com.norlavia.android.bg.Bg;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.ui.base.DromBaseActivity;
import ru.mibevia.reviews.databinding.ComposeReviewAdditionActivityBinding;
import ru.mibevia.reviews.review_addition.interact.LoadAdditionDraftInteractor;
import ru.mibevia.reviews.review_addition.interact.SendReviewAdditionInteractor;
import ru.mibevia.reviews.review_addition.interact.UploadAdditionMediaInteractor;
import ru.mibevia.reviews.review_addition.ui.controller.ReviewAdditionMediaContentController;
import ru.mibevia.reviews.review_addition.ui.controller.ReviewAdditionTextContentController;
import ru.mibevia.reviews.review_addition.ui.controller.SendReviewAdditionController;
import ru.mibevia.reviews.review_addition.ui.router.ComposeReviewAdditionRouter;
import ru.mibevia.reviews.review_addition.ui.widget.ComposeReviewAdditionMenuWidget;
import ru.mibevia.reviews.review_addition.ui.widget.ComposeReviewAdditionWidget;
import ru.mibevia.reviews.review_addition.ui.widget.LineExpandFABWidget;
import ru.mibevia.reviews.short_review.car_specs.ui.widget.ConfirmExitDialogFactory;

public class ComposeReviewAdditionActivity extends DromBaseActivity {

    /**
     * Shared with the controllers below and used here for exit and screen tracking.
     */
    private final Analytics analytics = App.getDependency(Analytics.class);

    /**
     * Kept as fields because onActivityResult, onSaveInstanceState and the close handlers call
     * them after onCreate; the text controller needs no such field.
     */
    private ReviewAdditionMediaContentController mediaContentController;
    private SendReviewAdditionController sendController;

    /**
     * The review id travels as an int extra under extra_review_id, the same key that onCreate
     * reads back.
     */
    public static Intent createIntent(Context context, int reviewId) {
        Intent intent = new Intent(context, ComposeReviewAdditionActivity.class);
        intent.putExtra("extra_review_id", reviewId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ComposeReviewAdditionActivityBinding binding = ComposeReviewAdditionActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();

        ComposeReviewAdditionMenuWidget menuWidget = new ComposeReviewAdditionMenuWidget();
        getOptionsMenuHost().setWidget(menuWidget);

        // Gets the root state registry together with the main media button and its gallery and
        // camera buttons.
        LineExpandFABWidget lineExpandFABWidget = new LineExpandFABWidget(
                getRootStateRegistry(),
                binding.fabMedia,
                binding.fabGallery,
                binding.fabCamera
        );

        ComposeReviewAdditionWidget composeReviewAdditionWidget = new ComposeReviewAdditionWidget(binding, new WindowConfig(this));

        // A missing extra yields 0, and that value is then passed on as the review id.
        int reviewId = getIntent().getIntExtra("extra_review_id", 0);

        // All background work on this screen runs on the Bg bound under the name media_bg, and
        // BgInteractor ties that work to this activity's lifecycle.
        Bg bg = App.getNamedDependency(Bg.class, "media_bg");
        BgInteractor bgInteractor = new BgInteractor(bg, getLifecycle());

        // The draft interactor is built first because the upload and send interactors both take
        // it, so all three work from the same draft state.
        LoadAdditionDraftInteractor loadAdditionDraftInteractor = new LoadAdditionDraftInteractor(bgInteractor, reviewId, getRootStateRegistry());
        UploadAdditionMediaInteractor uploadAdditionMediaInteractor = new UploadAdditionMediaInteractor(bgInteractor, reviewId, loadAdditionDraftInteractor);
        SendReviewAdditionInteractor sendReviewAdditionInteractor = new SendReviewAdditionInteractor(bgInteractor, reviewId, loadAdditionDraftInteractor);

        ComposeReviewAdditionRouter router = new ComposeReviewAdditionRouter(getActivityRouter());

        // The exit confirmation factory receives trackExit as a callback, so the exit event is
        // reported through it.
        LazyDialogWidget confirmExitDialogWidget = new LazyDialogWidget(
                getDialogRegistry(),
                new ConfirmExitDialogFactory(this, getActivityRouter(), this::trackExit));
        LazyDialogWidget progressDialogWidget = new LazyDialogWidget(
                getDialogRegistry(),
                new ProgressDialogFactory(this, R.string.msg_sending_review_addition));

        new ReviewAdditionTextContentController(
                composeReviewAdditionWidget,
                loadAdditionDraftInteractor,
                analytics
        );

        sendController = new SendReviewAdditionController(
                composeReviewAdditionWidget,
                confirmExitDialogWidget,
                progressDialogWidget,
                menuWidget,
                router,
                loadAdditionDraftInteractor,
                sendReviewAdditionInteractor,
                getToaster(),
                analytics
        );

        // Receives savedInstanceState, the bundle that onSaveInstanceState fills through
        // saveState.
        mediaContentController = new ReviewAdditionMediaContentController(
                this,
                composeReviewAdditionWidget,
                lineExpandFABWidget,
                getPermissionRequestFactory(),
                loadAdditionDraftInteractor,
                uploadAdditionMediaInteractor,
                getToaster(),
                getLifecycle(),
                savedInstanceState,
                analytics
        );
    }

    private void trackExit() {
        analytics.trackEvent(R.string.REE_category, R.string.URA_action);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen view is reported on every resume, not only when the activity is first
        // created.
        analytics.trackScreen(R.string.REAE_question_review_addition_screen);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the media controller after the base class has handled it.
        mediaContentController.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mediaContentController.saveState(outState);
    }

    /**
     * Back and the toolbar home button both go through sendController.onCloseClick(), which asks
     * before leaving a non-empty addition.
     */
    @Override
    public void onBackPressed() {
        sendController.onCloseClick();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than home falls through to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                sendController.onCloseClick();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public Toolbar setupToolbar() {
        Toolbar toolbar = super.setupToolbar();

        // After the base toolbar setup, the navigation icon becomes a cancel icon and the title is
        // taken from resources.
        toolbar.setNavigationIcon(R.drawable.vd_ic_cancel_24dp);
        getSupportActionBar().setTitle(getResources().getString(R.string.lb_title_addtion_for_reviews));

        return toolbar;
    }
}
