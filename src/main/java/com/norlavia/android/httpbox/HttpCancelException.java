/*
 * Checked failure for a request that was canceled or interrupted, keeping the tag the request ran
 * under.
 */
package com.norlavia.android.httpbox;

/**
 * The request running under the tag was canceled or interrupted.
 */
public class HttpCancelException extends HttpException {

    private final Object tag;

    public HttpCancelException(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
