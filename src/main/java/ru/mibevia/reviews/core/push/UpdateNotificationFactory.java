/*
 * Builds the notification the version tracker shows when an update is announced, and supplies a
 * fixed notification id.
 */
package ru.mibevia.reviews.core.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.norlavia.android.commons.util.AndroidUtils;
import com.norlavia.android.versiontracker.NotificationFactory;

import ru.mibevia.reviews.R;

/**
 * The version tracker's "update available" notification: the server's text, opening the app's
 * store page, on the new apps channel.
 */
public class UpdateNotificationFactory implements NotificationFactory {

    @Override
    public Notification createNotification(Context context, String updateInfo) {
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        PendingIntent storePage = PendingIntent.getActivity(context, 0,
                AndroidUtils.createMarketIntent(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        // The notification shows the server's text on one line when collapsed; BigTextStyle shows
        // all of updateInfo when expanded. Tapping it opens the store page and auto-cancel
        // dismisses it.
        return new NotificationCompat.Builder(context, "new_apps")
                .setSmallIcon(R.drawable.push_notification_icon)
                .setContentTitle(context.getString(R.string.notification_update_title))
                .setContentText(updateInfo)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(updateInfo))
                .setContentIntent(storePage)
                .setAutoCancel(true)
                .build();
    }

    @Override
    public int getNotificationId() {
        // The same constant for every notification this factory builds.
        return 1001;
    }
}
