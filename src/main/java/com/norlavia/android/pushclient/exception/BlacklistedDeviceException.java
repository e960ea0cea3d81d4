/*
 * Push client failure raised when the device is refused push as blacklisted.
 */
package com.norlavia.android.pushclient.exception;

public class BlacklistedDeviceException extends PushClientException {

    public BlacklistedDeviceException() {
        super("The device is blacklisted for push (token BLACKLISTED)");
    }
}
