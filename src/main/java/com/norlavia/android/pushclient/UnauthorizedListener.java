package com.norlavia.android.pushclient;

/**
 * Optional; PushClient keeps null when the Builder was given no listener.
 */
public interface UnauthorizedListener {

    /**
     * called if user authentication failed
     */
    void onUnauthorized();
}
