/*
 * Gives each request its own new BaseHttpRequestBuilder, so builder fields don't carry over
 * between requests.
 */
package com.norlavia.android.httpbox;

public class BaseHttpRequestBuilderFactory implements HttpRequestBuilderFactory {
    @Override
    public HttpRequestBuilder create() {
        return new BaseHttpRequestBuilder();
    }
}
