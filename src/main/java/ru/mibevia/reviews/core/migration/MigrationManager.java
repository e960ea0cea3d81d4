/*
 * Upgrades stored app data once per launch by comparing the version kept in the default
 * preferences with the current one. migrate() reads that version, runs each step whose threshold
 * it is below, then stores 19. A missing version (-1) skips all steps, so a fresh install is only
 * stamped. The steps rewrite values in the "user" preferences and, on API 26 and later, remove an
 * old notification channel.
 */
package ru.mibevia.reviews.core.migration;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.annotation.RequiresApi;

import javax.inject.Singleton;

@Singleton
public class MigrationManager
{
    private final Application application;

    private final SharedPreferences defaultPrefs;
    private final SharedPreferences userPrefs;

    public MigrationManager(final Application application)
    {
        this.application = application;

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(application);
        userPrefs = application.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public void migrate()
    {
        // -1 means no version was ever stored.
        final int version = defaultPrefs.getInt("version", -1);

        if (version > -1) {
            if (version < 4) {
                migrateUserId();
                migrateRing();
            }

            // A stored version of 10 runs only this step; a stored version of 2 runs both blocks.
            if (version < 16 && Build.VERSION.SDK_INT >= 26) {
                deleteReviewsChannel();
            }
        }

        // The new version is stamped after the steps, so a crash before this point repeats them on
        // the next launch.
        if (version != 19) {
            defaultPrefs.edit().putInt("version", 19).apply();
        }
    }

    /* UTILS */

    @RequiresApi(api = 26)
    private void deleteReviewsChannel()
    {
        final NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.deleteNotificationChannel("reviews_updates");
        }
    }

    private void migrateUserId()
    {
        // The old value is an int; removing it and writing a string under the same key in one
        // editor changes its type, so 123 becomes "123".
        if (userPrefs.contains("userId")) {
            final int userId = userPrefs.getInt("userId", -1);
            userPrefs.edit().remove("userId").putString("userId", String.valueOf(userId)).apply();
        }
    }

    private void migrateRing()
    {
        // Only a ring that is present but empty gets filled in; a missing key or a non-empty value
        // ends the step here.
        if (!userPrefs.contains("ring")) {
            return;
        }

        String ring = userPrefs.getString("ring", null);
        if (!TextUtils.isEmpty(ring)) {
            return;
        }

        String cookieString = null;
        try {
            // Before API 21, CookieSyncManager has to be created before CookieManager is used.
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.createInstance(application);
            }

            // Any failure leaves cookieString null, which yields no cookie parts below.
            cookieString = CookieManager.getInstance().getCookie(".autoclub.example");
        } catch (Exception ignored) {
        }

        final String[] arr = TextUtils.isEmpty(cookieString) ? new String[0] : cookieString.split(";");
        for (String cookiePart : arr) {
            // The limit of 2 keeps any '=' inside the value, so "a=1; ring=x=y" gives "x=y".
            final String[] keyValue = cookiePart.trim().split("=", 2);
            if (keyValue.length > 1 && "ring".equals(keyValue[0])) {
                ring = keyValue[1].trim();
                break;
            }
        }

        // If no cookie matched, the stored preference stays empty.
        if (!TextUtils.isEmpty(ring)) {
            userPrefs.edit().putString("ring", ring).apply();
        }
    }
}
