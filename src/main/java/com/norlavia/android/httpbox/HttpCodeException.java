/*
 * Checked failure carrying the rejected status code of a server reply, for handlers to branch on.
 */
package com.norlavia.android.httpbox;

/**
 * The server answered with an HTTP status code that the caller does not accept.
 */
public class HttpCodeException extends HttpException {

    private final int code;

    public HttpCodeException(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
