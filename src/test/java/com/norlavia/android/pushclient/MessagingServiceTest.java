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
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.push.PushChannelsManager;
import ru.mibevia.reviews.review.detail.ui.ReviewDetailActivity;
import stub.server.ApiServer;

/**
 * J34 from the app's start: the test plays FCM's part (no Play services here): it hands the token to
 * MessagingService and delivers a message; the app registers the token and its channels with the push
 * server, saves it with the API, shows the message as a notification whose tap opens the review.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        StartedApp.pointApiHostHere();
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
        fcm.onNewToken("fcm-token-1");
        StartedApp.launch();

        String deviceId = App.getDependency(UserManager.class).getClientHash();
        StartedApp.until(() -> "fcm-token-1".equals(server.savedPushToken(deviceId)));
        assertEquals(new HashSet<>(App.getDependency(PushChannelsManager.class).getChannelNames()),
                server.pushChannels("fcm-token-1"));

        Bundle message = new Bundle();
        message.putString("from", app.getString(R.string.gcm_defaultSenderId));
        message.putString("type", "reviews");
        message.putString("id", "7");
        message.putString("message", "Sedan, 2015: a new review");
        fcm.onMessageReceived(new RemoteMessage(message));
        ShadowLooper.idleMainLooper();

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification("reviews", 7);
        assertEquals("Sedan, 2015: a new review", shadowOf(notification).getContentText());

        ShadowApplication shadowApp = shadowOf(app);
        shadowApp.clearNextStartedActivities();
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildService(OpenNotificationService.class, tap).create().startCommand(0, 1);
        StartedApp.until(() -> shadowApp.peekNextStartedActivity() != null);
        Intent opened = shadowApp.getNextStartedActivity();
        assertEquals(ReviewDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(7, opened.getIntExtra(ReviewDetailActivity.EXTRA_REVIEW_ID, -1));
    }
}
