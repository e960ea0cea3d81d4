/*
 * Turns a call object into a request by filling the builder it is given.
 */
package com.norlavia.android.httpbox;

public interface HttpModelSerializer {

    HttpRequest serialize(Object call, HttpRequestBuilder builder);
}
