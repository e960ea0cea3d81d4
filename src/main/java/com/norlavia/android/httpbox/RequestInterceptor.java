/*
 * Receives a serialized request and returns the request handed to the next interceptor or to the
 * executor.
 */
package com.norlavia.android.httpbox;

public interface RequestInterceptor {

    HttpRequest intercept(HttpRequest request);
}
