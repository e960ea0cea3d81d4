/*
 * Base checked failure of requests; the cancel and status-code failures extend it, and a cause may
 * be attached.
 */
package com.norlavia.android.httpbox;

/**
 * A request that could not be carried out, e.g. no connection. The cause, when known, tells why.
 */
public class HttpException extends Exception {

    public HttpException() {
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
