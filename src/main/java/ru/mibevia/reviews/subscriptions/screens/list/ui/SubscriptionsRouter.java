/*
 * Starts the system notification settings for this app or for one of its channels through the
 * ActivityRouter. The package name is taken from the router's activity at the moment of the call,
 * so the router must have an activity then.
 */
package ru.mibevia.reviews.subscriptions.screens.list.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.norlavia.android.archy.router.activity.ActivityRouter;

/**
 * Opens the system notification settings of this app from the subscriptions list.
 */
public class SubscriptionsRouter {

    private final ActivityRouter router;

    public SubscriptionsRouter(ActivityRouter router) {
        this.router = router;
    }

    /**
     * The channel and app notification actions exist only from Android O on, and callers must
     * check the SDK level themselves.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void openChannelNotificationSettings(String channelId) {
        router.start(new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, router.getActivity().getPackageName())
                .putExtra(Settings.EXTRA_CHANNEL_ID, channelId));
    }

    @TargetApi(Build.VERSION_CODES.O)
    public void openNotificationSettings() {
        router.start(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, router.getActivity().getPackageName()));
    }
}
