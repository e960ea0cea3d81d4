package com.norlavia.android.pushclient;

import java.util.Map;

/**
 * Called for each dispatched message with a non-empty type, even one with no registered handler.
 */
public interface NewMessageListener {

    /**
     * Called when new push received
     */
    void onNewMessage(String messageType, Map<String, String> messageData);
}
