/*
 * Exercises the app's push path under Robolectric against a local API server started once for the
 * class. A MessagingService built by Robolectric receives tokens and messages directly,
 * StartedApp.launch starts the app, and StartedApp.until polls until the server shows the result
 * of background registration. Notifications are looked up in the shadow NotificationManager by the
 * tag and id the message implies. The tap helper then replays a notification's saved intent
 * through OpenNotificationService to see which activities open. Tokens saved on the shared server
 * persist across tests, so each test uses its own token strings.
 */
package com.norlavia.android.pushclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.auth.ui.StartedApp;
import ru.mibevia.reviews.comments.ReviewCommentsActivity;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.AppInit;
import ru.mibevia.reviews.core.push.PushChannelsManager;
import ru.mibevia.reviews.review.detail.ui.ReviewDetailActivity;
import stub.server.ApiServer;

/**
 * Push from the app's start: the test plays FCM's part (no Play services here): it hands the token to
 * MessagingService and delivers a message; the app registers the token and its channels with the push
 * server, saves it with the API, shows the message as a notification whose tap opens the review.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        StartedApp.pointApiHostHere();
        // The catalog data is all empty lists, which is enough for the app to start without
        // content.
        server = StartedApp.server("{\"firm\": [], \"model\": [], \"region\": [], \"city\": [], \"reviews\": []}");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void tokenIsRegisteredAndNewReviewMessageOpensTheReview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MessagingService fcm = Robolectric.setupService(MessagingService.class);
        // The token arrives before launch, so the app must register a token it received before it
        // started.
        fcm.onNewToken("fcm-token-1");
        StartedApp.launch();

        String deviceId = App.getDependency(UserManager.class).getClientHash();
        // Registration happens in the background, so the test polls the server instead of
        // asserting at once. The device's client hash is the key the token is saved under.
        StartedApp.until(() -> "fcm-token-1".equals(server.savedPushToken(deviceId)));
        // Comparing as sets ignores the order of channels.
        assertEquals(new HashSet<>(App.getDependency(PushChannelsManager.class).getChannelNames()),
                server.pushChannels("fcm-token-1"));

        Bundle message = new Bundle();
        // The message must come from the app's own gcm_defaultSenderId.
        message.putString("from", app.getString(R.string.gcm_defaultSenderId));
        message.putString("type", "reviews");
        message.putString("id", "7");
        message.putString("message", "Sedan, 2015: a new review");
        fcm.onMessageReceived(new RemoteMessage(message));
        // Idling the main looper runs the work onMessageReceived posted before the notification is
        // looked up.
        ShadowLooper.idleMainLooper();

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification("reviews", 7);
        assertEquals("Sedan, 2015: a new review", shadowOf(notification).getContentText());

        Intent opened = tap(notification);
        assertEquals(ReviewDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(7, opened.getIntExtra(ReviewDetailActivity.EXTRA_REVIEW_ID, -1));
    }

    @Test
    public void commentOnMyReviewOpensTheReviewWithTheCommentOnTop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartedApp.launch();
        Bundle message = new Bundle();
        message.putString("from", app.getString(R.string.gcm_defaultSenderId));
        message.putString("type", "author_comments_update");
        message.putString("review_id", "7");
        message.putString("thread_id", "70");
        message.putString("comment_id", "701");
        message.putString("message", "How is the gearbox?");
        Robolectric.setupService(MessagingService.class).onMessageReceived(new RemoteMessage(message));
        ShadowLooper.idleMainLooper();

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification("author_comments_update", 701);
        assertEquals("How is the gearbox?", shadowOf(notification).getContentText());
        Intent comments = tap(notification);
        assertEquals(ReviewCommentsActivity.class.getName(), comments.getComponent().getClassName());
        // The thread_id "70" arrives as a long extra, while comment_id arrives as an int.
        assertEquals(70L, comments.getLongExtra("extra_thread_id", 0));
        assertEquals(701, comments.getIntExtra("extra_comment_id", 0));
        // The review detail is the next started intent, under the comments screen, so going back
        // from the comments leads to review 7.
        Intent below = shadowOf(app).getNextStartedActivity();
        assertEquals(ReviewDetailActivity.class.getName(), below.getComponent().getClassName());
        assertEquals(7, below.getIntExtra(ReviewDetailActivity.EXTRA_REVIEW_ID, -1));
    }

    @Test
    public void aRenewedTokenKeepsTheChannelsWhenTheAppRegistersAgain() throws Exception {
        MessagingService fcm = Robolectric.setupService(MessagingService.class);
        fcm.onNewToken("fcm-token-a");
        StartedApp.launch();
        String deviceId = App.getDependency(UserManager.class).getClientHash();
        StartedApp.until(() -> "fcm-token-a".equals(server.savedPushToken(deviceId)));

        // FCM renews the token while the app registers again with the same channels (as on login).
        fcm.onNewToken("fcm-token-b");
        // The token is renewed before initPush runs again. The server must then hold the new token
        // with the same channel set.
        AppInit.initPush();
        StartedApp.until(() -> "fcm-token-b".equals(server.savedPushToken(deviceId)));

        assertEquals(new HashSet<>(App.getDependency(PushChannelsManager.class).getChannelNames()),
                server.pushChannels("fcm-token-b"));
    }

    /** Taps the notification (its PendingIntent starts OpenNotificationService); the activity it opens on top. */
    private static Intent tap(Notification notification) throws Exception {
        // Clearing the queue first ensures the returned intent was started by this tap and not by
        // the launch.
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        shadowApp.clearNextStartedActivities();
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Robolectric does not fire the PendingIntent, so the service is built from its saved
        // intent and started with flags 0 and startId 1.
        Robolectric.buildService(OpenNotificationService.class, tap).create().startCommand(0, 1);
        // The service may start the activity later, so this waits until one is queued.
        StartedApp.until(() -> shadowApp.peekNextStartedActivity() != null);
        return shadowApp.getNextStartedActivity();
    }
}
