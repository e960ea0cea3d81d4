/*
 * Push message listener that takes a context and ignores every incoming message, because both its
 * constructor and onNewMessage are empty.
 */
package ru.mibevia.reviews.util.push;

import android.content.Context;

import com.norlavia.android.pushclient.NewMessageListener;

import java.util.Map;

public class DebugNewMessageListener implements NewMessageListener {

    public DebugNewMessageListener(Context context) {
    }

    @Override
    public void onNewMessage(String channelId, Map<String, String> payload) {
    }
}
