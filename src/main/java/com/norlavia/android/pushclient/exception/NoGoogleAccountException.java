/*
 * Push client failure for a device that has no Google account set up.
 */
package com.norlavia.android.pushclient.exception;

public class NoGoogleAccountException extends PushClientException {

    public NoGoogleAccountException() {
        super("No Google account on the device (ACCOUNT_MISSING)");
    }
}
