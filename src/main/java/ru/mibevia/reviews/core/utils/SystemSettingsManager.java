/*
 * Keeps the app's stored notification settings in step with the system notification channels. Of
 * the lifecycle callbacks, only the resume callback does anything. Each resumed activity triggers
 * a read of five channels. For each channel, the stored setting is compared with whether the
 * channel is enabled, and a toggle event goes to analytics when they differ. The stored setting is
 * then overwritten with the channel state. The class also answers whether new-review notifications
 * can appear at all.
 */
package ru.mibevia.reviews.core.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import com.norlavia.android.commons.exception.ExceptionHook;

import javax.inject.Singleton;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.settings.manager.SettingsManager;

@Singleton
public class SystemSettingsManager implements Application.ActivityLifecycleCallbacks {

    private final SettingsManager settingsManager;
    private final Analytics analytics;
    /**
     * Created from the application, and used only for the app-wide notifications switch.
     */
    private NotificationManagerCompat notificationManager;

    public SystemSettingsManager(SettingsManager settingsManager, Analytics analytics, Application application) {
        this.settingsManager = settingsManager;
        this.analytics = analytics;
        this.notificationManager = NotificationManagerCompat.from(application);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Runs on every resume, so channel changes the user made in system settings are picked up
        // on return.
        syncNotificationChannels(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * True only when the app-wide system switch is on and the stored new-review setting is on. On
     * API 26 and higher, the sync keeps that setting matched to the reviews channel.
     */
    public boolean isNotificationsEnabled() {
        return areSystemNotificationsEnabled() && settingsManager.getNewReviewEnabled();
    }

    public boolean areSystemNotificationsEnabled() {
        return notificationManager.areNotificationsEnabled();
    }

    private void syncNotificationChannels(Context context) {
        // Notification channels exist only from API 26 (O). Below that, the stored settings are
        // left untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null. In that case the failure is reported and the sync is
        // skipped.
        if (notificationManager == null) {
            ExceptionHook.report(new IllegalStateException("Is dat even possible!?"));
            return;
        }

        SettingsManager settingsManager = App.getDependency(SettingsManager.class);

        // Update settings in case user turned off notification channels in system settings
        NotificationChannel newAppsChannel = notificationManager.getNotificationChannel("new_apps");
        NotificationChannel reviewUpdatesChannel = notificationManager.getNotificationChannel("reviews_updates");
        NotificationChannel newReviewChannel = notificationManager.getNotificationChannel("reviews");
        NotificationChannel myReviewVoteChannel = notificationManager.getNotificationChannel("my_review_vote");
        NotificationChannel myReviewCommentChannel = notificationManager.getNotificationChannel("my_review_comment");

        // If any one of the five channels is missing, no setting changes at all, even for the
        // channels that exist.
        if (newAppsChannel == null ||
                reviewUpdatesChannel == null ||
                newReviewChannel == null ||
                myReviewVoteChannel == null ||
                myReviewCommentChannel == null) {
            CrashUtils.logMessage("NotificationChannel is not created yet!");
            return;
        }

        // Importance 0 is NotificationManager.IMPORTANCE_NONE, a blocked channel, so only positive
        // importance counts as enabled.
        boolean newAppsChannelEnabled = newAppsChannel.getImportance() > 0;
        // applyChannelSetting must run before the setter, because it compares against the stored
        // value that the setter then replaces.
        applyChannelSetting(settingsManager.getNewAppsEnabled(), newAppsChannelEnabled, 2131820849);
        settingsManager.setNewAppsEnabled(newAppsChannelEnabled);

        boolean activeReviewChannelEnabled = reviewUpdatesChannel.getImportance() > 0;
        applyChannelSetting(settingsManager.getReviewUpdatesEnabled(), activeReviewChannelEnabled, 2131820852);
        settingsManager.setReviewUpdatesEnabled(activeReviewChannelEnabled);

        boolean newReviewChannelEnabled = newReviewChannel.getImportance() > 0;
        applyChannelSetting(settingsManager.getNewReviewEnabled(), newReviewChannelEnabled, 2131820851);
        settingsManager.setNewReviewEnabled(newReviewChannelEnabled);

        boolean newVoteChannelEnabled = myReviewVoteChannel.getImportance() > 0;
        applyChannelSetting(settingsManager.getMyReviewRateEnabled(), newVoteChannelEnabled, 2131820850);
        settingsManager.setMyReviewRateEnabled(newVoteChannelEnabled);

        boolean newCommentChannelEnabled = myReviewCommentChannel.getImportance() > 0;
        applyChannelSetting(settingsManager.getMyReviewCommentEnabled(), newCommentChannelEnabled, 2131820848);
        settingsManager.setMyReviewCommentEnabled(newCommentChannelEnabled);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void applyChannelSetting(boolean isSettingEnabled, boolean isChannelEnabled, int channelLabelId) {
        // Only a change is tracked. For example, stored true with channel importance 0 gives
        // false, so a toggle with the disabled-state id is sent. Stored true with the channel
        // still on sends nothing.
        if (isSettingEnabled != isChannelEnabled) {
            trackChannelToggle(channelLabelId, isChannelEnabled);
        }
    }

    private void trackChannelToggle(int channelLabelId, boolean channelEnabled) {
        // Sends one event made of three string resource ids: a fixed event id, the channel's label
        // id, and one of two ids picked by the new state.
        analytics.trackEventRes(
                2131820785,
                channelLabelId,
                channelEnabled ? 2131820854 : 2131820853
        );
    }
}
