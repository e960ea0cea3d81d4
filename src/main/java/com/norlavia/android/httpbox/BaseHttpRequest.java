/*
 * Holds a finished request's headers, method, body and URL as assembled by
 * BaseHttpRequestBuilder.build(), exposing them only through getters.
 */
package com.norlavia.android.httpbox;

import java.util.List;
import java.util.Map;

public class BaseHttpRequest implements HttpRequest {

    private String url;
    private String method;
    private Object body;
    private Map<String, List<String>> headers;

    /**
     * The argument order is headers, method, body, then url; the headers map and the body are
     * stored as passed.
     */
    public BaseHttpRequest(Map<String, List<String>> headers, String method,
                           Object body, String url) {
        this.headers = headers;
        this.method = method;
        this.body = body;
        this.url = url;
    }

    @Override
    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Object getBody() {
        return body;
    }
}
