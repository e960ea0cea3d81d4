/*
 * Hosts the shared feedback form, prefilled with text that includes a review link when one is
 * passed in the intent. onCreate builds the configuration, the image selector, the widgets and an
 * interactor with its own OkHttp client. It then hands them all to a FeedbackController, which
 * from then on drives the form. Lifecycle hooks forward back presses, saved state, permission
 * results and activity results to the controller or the image selector. Two callback fields route
 * image events into the controller and react to the send outcome with a crash-report submission,
 * analytics and a toast.
 */
package ru.mibevia.reviews.help;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.archy.dialog.ProgressDialogFactory;
import com.norlavia.android.archy.dialog.RetainedDialogWidget;
import com.norlavia.android.archy.interact.BgInteractor;
import com.norlavia.android.archy.keyboard.AndroidKeyboardWidget;
import com.norlavia.android.archy.toast.Toaster;
import com.norlavia.android.bg.Bg;
import com.norlavia.android.commons.util.ImageSelector;
import com.norlavia.android.commons.util.TempPhotoFileProvider;
import com.norlavia.android.feedback.FeedbackRouter;
import com.norlavia.android.feedback.R;
import com.norlavia.android.feedback.controller.FeedbackController;
import com.norlavia.android.feedback.interact.FeedbackInteractor;
import com.norlavia.android.feedback.interact.FeedbackRequestBuilder;
import com.norlavia.android.feedback.model.FeedbackConfiguration;
import com.norlavia.android.feedback.model.FeedbackGeneralData;
import com.norlavia.android.feedback.model.FeedbackMapper;
import com.norlavia.android.feedback.model.FeedbackRequestModel;
import com.norlavia.android.feedback.ui.FeedbackMenuWidget;
import com.norlavia.android.feedback.ui.FeedbackWidget;
import com.norlavia.android.feedback.ui.dialog.ConfirmQuitDialogWidget;
import com.norlavia.android.feedback.ui.dialog.PhotoSourceDialogWidget;
import com.norlavia.android.pushclient.PushClient;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.network.ApiHostInterceptor;
import ru.mibevia.reviews.core.network.LogInterceptor;
import ru.mibevia.reviews.core.ui.base.DrawerActivity;
import ru.mibevia.reviews.core.utils.CrashUtils;

public class MyLostReviewFeedbackActivity extends DrawerActivity {

    /**
     * Assigned in onCreate; every forwarding method and callback below relies on it being set
     * there.
     */
    private FeedbackController feedbackController;
    /**
     * Keeps its state across recreation through saveState in onSaveInstanceState and restoreState
     * in onCreate.
     */
    private ImageSelector imageSelector;

    public static Intent createIntent(final Context context) {
        return new Intent(context, MyLostReviewFeedbackActivity.class);
    }

    /**
     * Puts the url under the review_url extra, which onCreate reads to choose the prefilled text.
     */
    public static Intent createIntentWithUrl(final Context context, final String url) {
        final Intent intent = new Intent(context, MyLostReviewFeedbackActivity.class);
        intent.putExtra("review_url", url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when the activity was started through createIntent. TextUtils.isEmpty treats null
        // and empty alike, and either selects the text without the link.
        final String url = getIntent().getStringExtra("review_url");

        setContentView(2131492973);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);

        final UserManager userManager = App.getDependency(UserManager.class);
        // The general data joins the manufacturer and model with a semicolon and also carries the
        // OS level, client hash, push client value and login state. The user id is set separately
        // through the builder.
        final FeedbackConfiguration configuration = new FeedbackConfiguration.Builder(
                new FeedbackGeneralData(
                        "drom_reviews",
                        "1.9",
                        String.valueOf(Build.VERSION.SDK_INT),
                        Build.MANUFACTURER + ";" + Build.MODEL,
                        userManager.getClientHash(),
                        PushClient.getInstance().getConfigValue(),
                        userManager.isLoggedIn()
                )
        )
                .setUserId(userManager.getUserId())
                .setPrefilledFeedback(TextUtils.isEmpty(url)
                        ? getString(2131821024)
                        : getString(2131821025, url)
                )
                .build();

        // Created before the router because FeedbackRouter takes it, and its temporary photo files
        // go through the named provider authority. restoreState follows right after, so state
        // saved earlier is back before any widget uses the selector.
        imageSelector = new ImageSelector(
                this,
                new TempPhotoFileProvider(this, "ru.mibevia.reviews.imageForCameraProvider", null),
                imageSelectorCallback
        );
        imageSelector.restoreState(savedInstanceState);

        final FeedbackRouter feedbackRouter = new FeedbackRouter(
                getActivityRouter(),
                imageSelector,
                getCountingActivityRequestFactory()
        );

        // The feedback widget, each dialog widget and the controller each get their own enclosed
        // state registry under a distinct key, so their saved states stay apart.
        final FeedbackWidget feedbackWidget = new FeedbackWidget(
                (RecyclerView) findViewById(R.id.list),
                new AndroidKeyboardWidget(this),
                configuration,
                getEnclosedStateRegistry("feedback_widget_state_registry")
        );

        final FeedbackMenuWidget sendFeedbackWidget = new FeedbackMenuWidget(
                toolbar,
                this
        );

        // Registers the toolbar send menu with the options menu host so menu events reach it.
        getOptionsMenuHost().setWidget(sendFeedbackWidget);

        final ConfirmQuitDialogWidget confirmQuitDialogWidget = new ConfirmQuitDialogWidget(
                this,
                getEnclosedStateRegistry("confirm_quit_dialog_widget_state_registry"),
                getDialogRegistry(),
                -1,
                2131821027,
                2131821028,
                2131821026
        );

        final PhotoSourceDialogWidget photoSourceDialogWidget = new PhotoSourceDialogWidget(
                this,
                getEnclosedStateRegistry("photo_source_dialog_widget_state_registry"),
                getDialogRegistry()
        );

        final RetainedDialogWidget progressDialogWidget = new RetainedDialogWidget(
                getEnclosedStateRegistry("progress_dialog_state_registry"),
                getDialogRegistry(),
                new ProgressDialogFactory(this, 2131821030)
        );

        // The client has ApiHostInterceptor installed first and then a logging interceptor.
        // Background work runs through a BgInteractor tied to this activity's lifecycle.
        final FeedbackInteractor feedbackInteractor = new FeedbackInteractor(
                new BgInteractor(Bg.getInstance(), getLifecycle()),
                ApiHostInterceptor.install(new OkHttpClient.Builder())
                        .addInterceptor(new LogInterceptor("api", false))
                        .build(),
                new FeedbackMapper(),
                new FeedbackRequestBuilder()
        );
        feedbackController = new FeedbackController(
                feedbackInteractor,
                getToaster(),
                feedbackRouter,
                feedbackWidget,
                sendFeedbackWidget,
                confirmQuitDialogWidget,
                photoSourceDialogWidget,
                progressDialogWidget,
                getEnclosedStateRegistry("feedback_controller_state_registry"),
                configuration
        );
        // The callback field is already set here, because field initializers run at construction,
        // before onCreate.
        feedbackController.setFinishSendCallback(finishSendCallback);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar home button behaves exactly like the system back button.
        switch (item.getItemId()) {
            case android.R.id.home: {
                feedbackController.onBackPressed();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracked on every resume, not only on first creation.
        App.getDependency(Analytics.class).trackScreen(2131820896);
    }

    @Override
    public void onBackPressed() {
        // The controller finishes an empty form itself and asks before dropping a draft.
        feedbackController.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Called after super, so the selector writes into the same bundle that restoreState reads
        // in onCreate.
        imageSelector.saveState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results for requests made by the selector arrive here and must be passed on
        // for it to act on them.
        imageSelector.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and picker results return here, and the selector turns them into calls on the
        // callback below.
        imageSelector.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each method forwards to the controller unchanged.
     */
    private final ImageSelector.Callback imageSelectorCallback = new ImageSelector.Callback() {
        @Override
        public void onImageCancelled(final int requestCode) {
            feedbackController.onImageCancelled(requestCode);
        }

        @Override
        public void onImageSelectionError(final int requestCode, final int resultCode) {
            feedbackController.onImageSelectionError(requestCode, resultCode);
        }

        @Override
        public void onImageSelected(final int requestCode, final Uri filePath) {
            feedbackController.onImageSelected(requestCode, filePath);
        }
    };

    private final FeedbackController.FinishSendCallback finishSendCallback =
            new FeedbackController.FinishSendCallback() {
                @Override
                public void onSendSucceeded(final FeedbackRequestModel model) {
                    // After a successful send, the email, text and a copy of the tags also go to
                    // the crash reporting helper. An event is then tracked and a short
                    // confirmation toast is shown.
                    CrashUtils.sendFeedback(
                            model.email,
                            model.feedback,
                            new ArrayList<>(model.tags)
                    );
                    App.getDependency(Analytics.class).trackEvent(
                            2131820783,
                            2131820838
                    );
                    getToaster().show(2131821031, Toaster.DURATION.SHORT);
                }

                @Override
                public void onSendFailed() {
                    // On failure, only a short toast is shown from here.
                    getToaster().show(2131821029, Toaster.DURATION.SHORT);
                }
            };
}
