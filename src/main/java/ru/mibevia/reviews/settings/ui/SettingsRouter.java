/*
 * Builds system settings intents for this app's package and hands them to the ActivityRouter to
 * start: the app details page, the app's notification page, and one notification channel's page.
 * The package name always comes from the activity given to the constructor.
 */
package ru.mibevia.reviews.settings.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.norlavia.android.archy.router.activity.ActivityRouter;

import ru.mibevia.reviews.core.ui.base.DromBaseActivity;

/**
 * Opens the system settings pages of this app that the push section links to.
 */
public class SettingsRouter {
    private final ActivityRouter router;
    /**
     * Held as a plain Activity because only its package name is read.
     */
    private final Activity activity;

    public SettingsRouter(ActivityRouter router, DromBaseActivity activity) {
        this.router = router;
        this.activity = activity;
    }

    public void openAppSettings() {
        // The app details action reads the package from a package: URI rather than from an extra.
        router.start(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    @TargetApi(Build.VERSION_CODES.O)
    public void openAppNotificationSettings() {
        router.start(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
    }

    @TargetApi(Build.VERSION_CODES.O)
    public void openChannelSettings(String channelId) {
        router.start(new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName())
                .putExtra(Settings.EXTRA_CHANNEL_ID, channelId));
    }
}
