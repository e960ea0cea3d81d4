/*
 * Asks a server for the upgrade rule of the running app version and acts on it. Update mode U
 * posts a notification once per version; any other mode opens the not-supported screen. A private
 * SharedPreferences file stores the version the rule belongs to, its mode and text, whether the
 * notification was shown, and the last check time, which limits checks to one per interval. An
 * instance is built with Builder and registered through setInstance. Construction schedules a
 * recurring job that calls performUpdateCheck through VersionSyncService; checkForUpdate serves
 * checks started by the app.
 */
package com.norlavia.android.versiontracker;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.norlavia.android.bg.Bg;
import com.norlavia.android.bg.BgTask;
import com.norlavia.android.commons.Commons;
import com.norlavia.android.commons.util.TimeUtils;
import com.norlavia.android.httpbox.HttpBox;
import com.norlavia.android.httpbox.okhttp.OkHttpBox;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Trigger;
import com.google.gson.Gson;

public class VersionTracker {

  private final Application application = Commons.getApplication();
  private final Gson gson = new Gson();

  private final HttpBox httpBox;
  private final String appName;
  private final Bg bg;
  private final long checkIntervalMillis;
  private final boolean isDev;
  private final NotificationFactory notificationFactory;
  private final SharedPreferences prefs;
  private final String appVersion;
  private final ScreenAnalyticsCallback analyticsCallback;

  /**
   * Global instance read by VersionSyncService and NotSupportedActivity. It is null until
   * setInstance is called, and volatile so the job thread sees the latest value.
   */
  private static volatile VersionTracker instance;

  public static VersionTracker getInstance() {
    return instance;
  }

  public static void setInstance(VersionTracker instance) {
    VersionTracker.instance = instance;
  }

  private VersionTracker(final HttpBox httpBox,
                         final String appName,
                         final Bg bg,
                         final long checkIntervalMillis,
                         boolean isDev, final NotificationFactory notificationFactory,
                         @Nullable final String appVersion, @Nullable ScreenAnalyticsCallback analyticsCallback) {
    this.httpBox = httpBox;
    this.appName = appName;
    this.bg = bg;
    this.checkIntervalMillis = checkIntervalMillis;
    this.isDev = isDev;
    this.notificationFactory = notificationFactory;
    this.prefs = application.getSharedPreferences("version_tracker", Context.MODE_PRIVATE);
    // With no explicit version, the installed package's versionName is used. If that can't be
    // read, construction fails.
    if (TextUtils.isEmpty(appVersion)) {
      try {
        this.appVersion = Commons.getApplication().getPackageManager().getPackageInfo(Commons.getApplication().getPackageName(), 0).versionName;
      } catch (PackageManager.NameNotFoundException e) {
        throw new RuntimeException("Can't get app version name!", e);
      }
    } else {
      this.appVersion = appVersion;
    }
    this.analyticsCallback = analyticsCallback != null ? analyticsCallback : new ScreenAnalyticsCallback.Dummy();

    // Runs on every construction. setReplaceCurrent with the fixed tag means a later tracker's
    // schedule replaces the earlier job.
    scheduleSync();
  }

  @SuppressWarnings("unused")
  public void checkForUpdate() {
    // A rule stored earlier for this version still applies between checks.
    showNotSupportedIfNeeded();
    // Checking here avoids queueing a task. performUpdateCheck checks again under its lock because
    // the job may have run in between.
    if (isCheckedRecently()) {
      return;
    }
    // With a null observer, neither the result nor an error of this check is reported here.
    bg.getTaskExecutor().execute(new BgTask<Void>() {
      @Override
      public Void call() throws Exception {
        performUpdateCheck();
        return null;
      }
    }, null);
  }

  /**
   * synchronized, so checks from the app and from the job never overlap, and the time limit is
   * re-read inside the lock. The time is saved whenever the request and parsing succeed, whatever
   * the response says. Any exception goes to the caller and leaves the next call free to retry.
   */
  public synchronized void performUpdateCheck() throws Exception {
    if (isCheckedRecently()) {
      return;
    }

    final VersionInfoMethod method = new VersionInfoMethod.Builder()
        .setVersion(appVersion)
        .setAppName(appName)
        .setDev(isDev)
        .build();

    final String response = httpBox.execute(method).getBody();
    final VersionInfoResponse result = gson.fromJson(response, VersionInfoResponse.class);

    if (result.status.equalsIgnoreCase("success") && result.data.isUpdateAvailable) {
      // newVersion is true when the stored rule belonged to another app version. Example: stored
      // 1.2 while running 1.3 gives true, so update_notif_shown resets to false and the
      // notification can show again for 1.3. The same version keeps the flag.
      final boolean newVersion = !prefs.getString("update_for_version", "").equals(appVersion);
      prefs.edit()
          .putBoolean("update_notif_shown", prefs.getBoolean("update_notif_shown", false) && !newVersion)
          .putString("update_for_version", appVersion)
          .putString("update_type", result.data.rule.updateMode)
          .putString("update_text", result.data.rule.updateInfo.updateText)
          .apply();

      // The mode is compared case-sensitively, so only an exact U counts as a soft update.
      if (result.data.rule.updateMode.equals("U")) {
        showUpdateNotification(result.data.rule.updateInfo.updateText);
      } else {
        showNotSupportedIfNeeded();
      }
    }
    saveUpdateTime();
  }

  public Bg getBg() {
    return bg;
  }

  public ScreenAnalyticsCallback getAnalyticsCallback() {
    return analyticsCallback;
  }

  private void showUpdateNotification(final String updateText) {
    // Shows at most once per app version. The flag is set only after notify returns, so if it
    // throws, a later check tries again.
    if (prefs.getString("update_for_version", "").equals(appVersion)
        && prefs.getBoolean("update_notif_shown", false)) {
      return;
    }
    try {
      final NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
      manager.notify(notificationFactory.getNotificationId(), notificationFactory.createNotification(application, updateText));
      prefs.edit()
          .putBoolean("update_notif_shown", true)
          .apply();
    } catch (Throwable e) {
      // Errors go to Bg's exception listener instead of failing the update check.
      bg.getExceptionListener().onException(e);
    }
  }

  /**
   * Any update mode other than U means this version is no longer supported: the screen that sends
   * the user to the store is shown.
   */
  private void showNotSupportedIfNeeded() {
    // The default U keeps the screen hidden when no rule is stored. The rule must also belong to
    // the running version, so a newer install with no stored rule no longer opens it.
    if (prefs.getString("update_for_version", "").equals(appVersion)
        && !prefs.getString("update_type", "U").equals("U")) {
      // NEW_TASK is required to start an activity from the Application context.
      application.startActivity(new Intent(application, NotSupportedActivity.class)
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
  }

  private void scheduleSync() {
    // The window is given in seconds: it opens one check interval after scheduling and stays open
    // 5 more minutes. Example: the 12-hour default gives start 43200 and end 43500.
    int start = (int) (checkIntervalMillis / 1000);
    int end = (int) (start + (TimeUtils.minutesToMillis(5) / 1000));
    final FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(application));
    final Job.Builder builder = dispatcher.newJobBuilder()
        .setService(VersionSyncService.class)
        .setTag("version_sync")
        .setReplaceCurrent(true)
        .setRecurring(true)
        .setLifetime(1)
        .setTrigger(Trigger.executionWindow(start, end))
        .setConstraints(new int[]{2});
    try {
      // mustSchedule throws if the job can't be scheduled. The failure is reported and
      // construction completes without a recurring job.
      dispatcher.mustSchedule(builder.build());
    } catch (Exception e) {
      bg.getExceptionListener().onException(e);
    }
  }

  private boolean isCheckedRecently() {
    // With no stored time the value is 0. TimeUtils.isWithin decides whether the stored time falls
    // inside the interval.
    final long lastUpdateTime = prefs.getLong("update_time", 0);
    return TimeUtils.isWithin(lastUpdateTime, checkIntervalMillis);
  }

  private void saveUpdateTime() {
    prefs.edit()
        .putLong("update_time", System.currentTimeMillis())
        .apply();
  }

  /**
   * Only appName and notificationFactory are required; build fills the rest. httpBox defaults to
   * OkHttpBox, bg to Bg.getInstance() and the interval to 12 hours. A missing version falls back
   * to the package versionName, and a missing callback to Dummy. isDev starts true, so without
   * setDev(false) requests use the dev base URL.
   */
  public static final class Builder {
    private HttpBox httpBox;
    private String appName;
    private Bg bg;
    private long checkInterval;
    private boolean isDev = true;
    private NotificationFactory notificationFactory;
    private String appVersion;
    private ScreenAnalyticsCallback analyticsCallback;

    public Builder setAppName(final String appName) {
      this.appName = appName;
      return this;
    }

    public Builder setHttpBox(final HttpBox httpBox) {
      this.httpBox = httpBox;
      return this;
    }

    public Builder setDev(final boolean dev) {
      isDev = dev;
      return this;
    }

    public Builder setNotificationFactory(final NotificationFactory notificationFactory) {
      this.notificationFactory = notificationFactory;
      return this;
    }

    public VersionTracker build() {
      if (appName == null) {
        throw new IllegalArgumentException("appName should not be null");
      }
      if (notificationFactory == null) {
        throw new IllegalArgumentException("notificationFactory should not be null");
      }

      return new VersionTracker(
          httpBox == null ? new OkHttpBox() : httpBox,
          appName,
          bg == null ? Bg.getInstance() : bg,
          checkInterval == 0L ? TimeUtils.hoursToMillis(12) : checkInterval,
          isDev,
          notificationFactory, appVersion, analyticsCallback
      );
    }

  }

}
