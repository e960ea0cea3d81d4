/*
 * Hosts the text-review editing screen. onCreate builds every collaborator by hand, from
 * lifecycle-bound background executors and the draft repository up to widgets, router and image
 * picker, then hands them all to ComposeReviewTextController, which owns the screen's behavior
 * from then on. The activity itself only forwards activity results and saved state to the
 * controller and sends the toolbar home button into the normal back path. Picker outcomes come
 * back through the ImageSelector callback, which reads the controller field when it fires.
 */
package ru.mibevia.reviews.review.compose.text.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.norlavia.android.archy.dialog.LazyDialogWidget;
import com.norlavia.android.archy.dialog.ProgressDialogFactory;
import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.keyboard.AndroidKeyboardWidget;
import com.norlavia.android.archy.permission.AutoRequestCodePermissionRequestFactory;
import com.norlavia.android.archy.window.WindowConfig;
import com.norlavia.android.bg.Bg;
import com.norlavia.android.commons.util.TempPhotoFileProvider;
import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.norlavia.android.ui.multiselectgallery.ImageSelector;

import java.util.List;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.ui.base.DromBaseActivity;
import ru.mibevia.reviews.databinding.ComposeReviewTextActivityBinding;
import ru.mibevia.reviews.review.compose.core.LifecycleDraftStateController;
import ru.mibevia.reviews.review.compose.core.data.ComposeReviewRepository;
import ru.mibevia.reviews.review.compose.core.interact.ReviewDraftInteractor;
import ru.mibevia.reviews.review.compose.text.data.ReviewMediaCache;
import ru.mibevia.reviews.review.compose.text.interact.ReviewMediaInteractor;
import ru.mibevia.reviews.review.compose.text.interact.ReviewPublishInteractor;
import ru.mibevia.reviews.review.compose.text.ui.controller.ComposeReviewTextController;
import ru.mibevia.reviews.review.compose.text.ui.controller.LifecycleMediaStateController;
import ru.mibevia.reviews.review.compose.text.ui.widget.ComposeReviewTextMenuWidget;
import ru.mibevia.reviews.review.compose.text.ui.widget.ComposeReviewTextWidget;
import ru.mibevia.reviews.review_addition.ui.widget.LineExpandFABWidget;

public class ComposeReviewTextActivity extends DromBaseActivity {

    /**
     * A plain explicit intent with no extras; everything the screen needs is built in onCreate.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ComposeReviewTextActivity.class);
    }

    private ComposeReviewTextController controller;

    @Override
    protected void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);

        // A null bundle means a fresh launch rather than a recreation; the controller uses this
        // flag to seed media from the draft only once.
        boolean firstCreate = savedState == null;

        ComposeReviewTextActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.compose_review_text_activity);
        setContentView(binding.getRoot());

        setupToolbar();

        // Expandable button whose first line opens the gallery and second line the camera, both
        // wired in the controller; it is given the root state registry.
        LineExpandFABWidget fabWidget = new LineExpandFABWidget(
                getRootStateRegistry(),
                binding.fabMedia,
                binding.fabGallery,
                binding.fabCamera
        );

        ComposeReviewTextMenuWidget menuWidget = new ComposeReviewTextMenuWidget();
        // Registering the menu widget with the host lets the controller enable or disable the next
        // item whenever content changes.
        getOptionsMenuHost().setWidget(menuWidget);

        // Progress dialog that the controller shows when publishing starts and hides on publish
        // success or error.
        LazyDialogWidget dialog = new LazyDialogWidget(getDialogRegistry(), new ProgressDialogFactory(this, R.string.dialog_please_wait));
        ComposeReviewTextWidget textWidget = new ComposeReviewTextWidget(
                binding.etText,
                binding.rvPhotos,
                binding.mainScroll,
                binding.tvHelp,
                new WindowConfig(this),
                new AndroidKeyboardWidget(this)
        );

        // Two executors tied to the activity lifecycle: the named "media_bg" one is shared by the
        // media interactor and the publish interactor, the default one goes to the draft
        // interactor and also to the media interactor.
        BgInteractor mediaThreadInteractor = new BgInteractor(App.getNamedDependency(Bg.class, "media_bg"), getLifecycle());
        BgInteractor threadInteractor = new BgInteractor(App.getDependency(Bg.class), getLifecycle());
        ComposeReviewRepository repository = App.getDependency(ComposeReviewRepository.class);
        ReviewDraftInteractor reviewInteractor = new ReviewDraftInteractor(
                threadInteractor,
                repository,
                DictionaryManager.getData(DictionaryBulls.class)
        );
        // Built before the router because the router launches the gallery and camera through it.
        ImageSelector imageSelector = createImageSelector(getPermissionRequestFactory(), this, savedState);
        ComposeReviewTextRouter router = new ComposeReviewTextRouter(getActivityRouter(), imageSelector, getCountingActivityRequestFactory());

        Lifecycle lifecycle = getLifecycle();
        // Must exist before the media interactor, which receives this draft's id when it is
        // constructed.
        LifecycleDraftStateController draftController = new LifecycleDraftStateController(reviewInteractor, lifecycle, getRootStateRegistry());
        ReviewMediaInteractor mediaInteractor = new ReviewMediaInteractor(
                mediaThreadInteractor,
                threadInteractor,
                App.getDependency(ReviewMediaCache.class),
                repository,
                draftController.draft.id
        );
        LifecycleMediaStateController mediaController = new LifecycleMediaStateController(mediaInteractor);
        ReviewPublishInteractor publishInteractor = new ReviewPublishInteractor(mediaThreadInteractor);

        // Created last because it binds listeners into every collaborator above and registers
        // itself on the lifecycle.
        this.controller = new ComposeReviewTextController(
                firstCreate,
                draftController,
                mediaController,
                publishInteractor,
                getBackButtonController(),
                binding.loadingView,
                textWidget,
                fabWidget,
                menuWidget,
                dialog,
                router,
                imageSelector,
                App.getDependency(Analytics.class),
                getToaster(),
                getResources(),
                lifecycle
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the image selector can match gallery or camera results and report them
        // through the callback in createImageSelector.
        this.controller.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the image selector's state; createImageSelector restores it from the bundle on
        // the next onCreate.
        this.controller.saveState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow calls onBackPressed, so it takes the same back handling as the
        // system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds the picker whose results reach the controller through the callback below. Captured
     * photos get temporary files from the "ru.mibevia.reviews.fileprovider" authority.
     */
    private ImageSelector createImageSelector(AutoRequestCodePermissionRequestFactory permissionFactory,
                                              Activity activity,
                                              @Nullable Bundle savedState) {
        // Launches through the activity, so picker results arrive in onActivityResult above.
        ImageSelector.StartActivityDelegate delegate = activity::startActivityForResult;
        TempPhotoFileProvider provider = new TempPhotoFileProvider(
                activity, "ru.mibevia.reviews.fileprovider", "Drom"
        );

        // The callback reads the controller field when it fires, not when it is built; both cancel
        // and success lead the controller to flag the draft for restore on resume.
        ImageSelector selector = new ImageSelector(permissionFactory, activity, delegate, provider, new ImageSelector.Callback() {
            @Override
            public void onCancel(int requestCode) {
                controller.onPickCancelled();
            }

            @Override
            public void onSuccess(int requestCode, List<Uri> images) {
                controller.onImagesSelected(images);
            }

            @Override
            public void onError(int requestCode, int errorRes) {
                // ignored
            }
        });

        selector.restoreState(savedState);
        return selector;
    }
}
