package com.norlavia.android.pushclient;

/**
 * Called when token registered
 */
public interface TokenRegisteredListener {

    /**
     * Called when token registered
     *
     * @param token token
     */
    void onTokenRegistered(String token, boolean isTokenAssignedToUser);
}
