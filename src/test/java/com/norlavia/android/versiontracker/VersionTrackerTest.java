/*
 * Runs VersionTracker against a local HttpServer that answers the update-rule request for the
 * installed version with an update available and the mode held in updateMode. An OkHttp
 * interceptor redirects the tracker's requests there. Each test picks a mode, runs
 * performUpdateCheck, and reads the outcome through Robolectric shadows: either a notification
 * from the test's factory with id 7, or a started NotSupportedActivity. The request counter and
 * the version_tracker preferences show when a check is skipped and when the notice is shown again.
 */
package com.norlavia.android.versiontracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import com.norlavia.android.commons.Commons;
import com.norlavia.android.httpbox.okhttp.OkHttpBox;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VersionTrackerTest {

  private Application app;
  private HttpServer server;
  /**
   * The handler reads this when a request arrives, so a test sets it before running a check.
   */
  private String updateMode;
  /**
   * Counts handled requests, which shows when a repeated check never reaches the server.
   */
  private int requests;

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    Commons.setApplication(app);
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // The manifest's versionName is 1.9.
    server.createContext("/api/v1/reviews/android/version/1.9/updaterule", exchange -> {
      requests++;
      byte[] body = ("{\"status\":\"success\",\"data\":{\"update_available\":true,\"rule\":{\"update_mode\":\""
          + updateMode + "\",\"last_version\":{\"update_text\":\"Version 2.0 is out\"}}}}")
          .getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      // Closing ends the exchange once the fixed-length body is fully written.
      exchange.close();
    });
    server.start();
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  private VersionTracker tracker() {
    // Points the version host at the local server, as the app's host setting does.
    OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
        chain.request().newBuilder().url(chain.request().url().newBuilder()
            .scheme("http").host("127.0.0.1").port(server.getAddress().getPort()).build()).build()))
        .build();
    return new VersionTracker.Builder()
        .setAppName("reviews")
        .setDev(false)
        .setHttpBox(new OkHttpBox(client))
        .setNotificationFactory(new NotificationFactory() {
          @Override
          public Notification createNotification(Context context, String updateInfo) {
            // The factory's text is the update_text from the response, which the first test reads
            // back.
            return new NotificationCompat.Builder(context, "updates")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentText(updateInfo)
                .build();
          }

          @Override
          public int getNotificationId() {
            // The id the tests use to find the posted notification.
            return 7;
          }
        })
        .build();
  }

  @Test
  public void updateModeUPostsNotificationOncePerInterval() throws Exception {
    updateMode = "U";
    VersionTracker tracker = tracker();
    tracker.performUpdateCheck();
    // This second check follows at once and makes no request, as the count below shows.
    tracker.performUpdateCheck();

    assertEquals(1, requests);
    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification notification = shadowOf(manager).getNotification(7);
    assertEquals("Version 2.0 is out", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    // With mode "U" only a notification is posted and no activity is started.
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  @Test
  public void updateModeUPostsNotificationAgainAfterAnUpgrade() throws Exception {
    updateMode = "U";
    // The notice was shown for the version installed before, 1.8.
    app.getSharedPreferences("version_tracker", Context.MODE_PRIVATE).edit()
        .putString("update_for_version", "1.8")
        .putBoolean("update_notif_shown", true)
        .commit();
    // The stored notice belongs to 1.8 while 1.9 is installed, so the shown flag does not suppress
    // it, and the notice is posted again.
    tracker().performUpdateCheck();

    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    assertEquals(1, shadowOf(manager).size());
  }

  @Test
  public void otherModeOpensNotSupportedScreen() throws Exception {
    updateMode = "N";
    tracker().performUpdateCheck();

    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(NotSupportedActivity.class.getName(), started.getComponent().getClassName());
    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // With mode "N" the tracker opens NotSupportedActivity and posts no notification.
    assertEquals(0, shadowOf(manager).size());
  }
}
