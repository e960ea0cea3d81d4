/*
 * Push client failure for a Google account on the device that fails to authenticate.
 */
package com.norlavia.android.pushclient.exception;

public class BadGoogleAccountException extends PushClientException {

    public BadGoogleAccountException() {
        super("The Google account failed to authenticate (AUTHENTICATION_FAILED)");
    }
}
