/*
 * Shows the feedback form and sends it through the feedback library. onCreate builds the device
 * and user data for the form, an ImageSelector for attaching photos, and a FeedbackController that
 * owns the list widget, menu, dialogs and network calls. Back presses and the toolbar's home
 * button go to the controller. Permission and activity results go to the ImageSelector, which
 * hands picked images back to the controller through its callback. The send result is shown as a
 * toast.
 */
package ru.mibevia.reviews.core.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import okhttp3.OkHttpClient;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.network.ApiHostInterceptor;
import ru.mibevia.reviews.core.network.LogInterceptor;
import ru.mibevia.reviews.core.ui.base.DrawerActivity;

/**
 * General feedback screen (settings, rate-app dialog): hosts the feedback library's form, the same
 * one the lost-review screen uses, with an empty draft.
 */
public class FeedbackActivity extends DrawerActivity {

    private FeedbackController feedbackController;
    private ImageSelector imageSelector;

    public static Intent createIntent(final Context context) {
        return new Intent(context, FeedbackActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final UserManager userManager = App.getDependency(UserManager.class);
        // Built first because both the form widget and the controller take it. The device field is
        // the maker and model joined by ';' (for example acme;X1), and the SDK level is sent as
        // text.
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
                .setPrefilledFeedback("")
                .build();

        // imageSelectorCallback is a field initializer, so it is already set here even though it
        // is declared below. It reaches feedbackController only when an image arrives, after the
        // controller exists.
        imageSelector = new ImageSelector(
                this,
                new TempPhotoFileProvider(this, "ru.mibevia.reviews.imageForCameraProvider", null),
                imageSelectorCallback
        );
        // Restores the state saved by onSaveInstanceState below; on a first start,
        // savedInstanceState is null.
        imageSelector.restoreState(savedInstanceState);

        final FeedbackMenuWidget menuWidget = new FeedbackMenuWidget(toolbar, this);
        // The same widget object is also passed to the controller, so the menu on the toolbar and
        // the one the controller drives are one and the same.
        getOptionsMenuHost().setWidget(menuWidget);

        // BgInteractor is tied to this activity's lifecycle. Each widget and the controller get a
        // state registry under a key of their own, which keeps their saved states apart. OkHttp
        // runs interceptors in the order they are added, so the host rewrite happens first and
        // LogInterceptor sees the final URL.
        feedbackController = new FeedbackController(
                new FeedbackInteractor(
                        new BgInteractor(Bg.getInstance(), getLifecycle()),
                        ApiHostInterceptor.install(new OkHttpClient.Builder())
                                .addInterceptor(new LogInterceptor("api", false)).build(),
                        new FeedbackMapper(),
                        new FeedbackRequestBuilder()
                ),
                getToaster(),
                new FeedbackRouter(getActivityRouter(), imageSelector, getCountingActivityRequestFactory()),
                new FeedbackWidget(
                        (RecyclerView) findViewById(R.id.list),
                        new AndroidKeyboardWidget(this),
                        configuration,
                        getEnclosedStateRegistry("feedback_widget_state_registry")
                ),
                menuWidget,
                new ConfirmQuitDialogWidget(this, getEnclosedStateRegistry("confirm_quit_dialog_widget_state_registry"),
                        getDialogRegistry(), -1, R.string.feedback_quit_message, R.string.feedback_quit_confirm,
                        R.string.feedback_quit_cancel),
                new PhotoSourceDialogWidget(this, getEnclosedStateRegistry("photo_source_dialog_widget_state_registry"),
                        getDialogRegistry()),
                new RetainedDialogWidget(getEnclosedStateRegistry("progress_dialog_state_registry"), getDialogRegistry(),
                        new ProgressDialogFactory(this, R.string.feedback_sending)),
                getEnclosedStateRegistry("feedback_controller_state_registry"),
                configuration
        );
        // Reports the outcome of a send with a short toast, whether it succeeds or fails.
        feedbackController.setFinishSendCallback(new FeedbackController.FinishSendCallback() {
            @Override
            public void onSendSucceeded(final FeedbackRequestModel model) {
                getToaster().show(R.string.feedback_sent, Toaster.DURATION.SHORT);
            }

            @Override
            public void onSendFailed() {
                getToaster().show(R.string.feedback_send_failed, Toaster.DURATION.SHORT);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's up arrow acts as back; returning true marks the item as handled.
        if (item.getItemId() == android.R.id.home) {
            feedbackController.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving the screen is up to the controller, which holds the
        // quit-confirmation dialog.
        feedbackController.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the selector's state for restoreState in onCreate.
        imageSelector.saveState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the selector sees the answers to its permission requests.
        imageSelector.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked images arrive here and pass through the selector to imageSelectorCallback.
        imageSelector.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passes each selection outcome, with its request code, straight to the controller.
     */
    private final ImageSelector.Callback imageSelectorCallback = new ImageSelector.Callback() {
        @Override
        public void onImageSelected(final int requestCode, final Uri filePath) {
            feedbackController.onImageSelected(requestCode, filePath);
        }

        @Override
        public void onImageSelectionError(final int requestCode, final int resultCode) {
            feedbackController.onImageSelectionError(requestCode, resultCode);
        }

        @Override
        public void onImageCancelled(final int requestCode) {
            feedbackController.onImageCancelled(requestCode);
        }
    };
}
