/*
 * Receives a response from the executor, or from the previous interceptor, and returns the
 * response passed along the chain.
 */
package com.norlavia.android.httpbox;

public interface ResponseInterceptor {

    HttpResponse intercept(HttpResponse response);
}
