/*
 * Base checked failure of the push client, with a message and optionally a cause; the device and
 * account failures in this package extend it.
 */
package com.norlavia.android.pushclient.exception;

/**
 * Failure of a push client step: a server reply that is not "ok", or a token the device could not
 * get. GreatSynchronizer reports it and plans a retry.
 */
public class PushClientException extends Exception {

    public PushClientException(String message) {
        super(message);
    }

    public PushClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
