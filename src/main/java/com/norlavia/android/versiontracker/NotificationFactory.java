/*
 * App-supplied builder of the update notification. Android replaces an earlier notification posted
 * with the same id.
 */
package com.norlavia.android.versiontracker;

import android.app.Notification;
import android.content.Context;

public interface NotificationFactory {

  Notification createNotification(Context context, String updateInfo);

  int getNotificationId();

}
