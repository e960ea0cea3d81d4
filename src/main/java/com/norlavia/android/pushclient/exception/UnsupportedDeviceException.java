/*
 * Push client failure for a device that cannot obtain a push token.
 */
package com.norlavia.android.pushclient.exception;

public class UnsupportedDeviceException extends PushClientException {

    public UnsupportedDeviceException() {
        super("The device can't get a push token");
    }
}
