/*
 * Receives FCM messages and tokens for PushClient. Data messages from the configured Google
 * project are dispatched by their "type" field to the registered handler; a new token is stored
 * and a sync is requested.
 */
package com.norlavia.android.pushclient;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String sender = remoteMessage.getFrom();
        Map<String, String> data = remoteMessage.getData();

        PushClient pushClient = PushClient.getInstance();

        pushClient.log("New push message received: " + data.toString());

        // The data was already logged above, but only messages whose sender equals the configured
        // project id go on to dispatch.
        if (!pushClient.getGoogleProjectId().equals(sender)) {
            return;
        }

        try {
            pushClient.dispatchMessage(data.get("type"), data);
        } catch (Exception e) {
            pushClient.getExceptionListener().onException(e);
        }
    }

    @Override
    public void onNewToken(String token) {
        PushClient.getInstance().setNewToken(token);
        PushClient.getInstance().requestSync();
    }
}
