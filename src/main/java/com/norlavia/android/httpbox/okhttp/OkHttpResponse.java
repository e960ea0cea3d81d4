/*
 * Exposes an OkHttp Response as an HttpResponse. The status and headers are read from the Response
 * on each call, while the body is the text that OkHttpExecutor already read.
 */
package com.norlavia.android.httpbox.okhttp;

import com.norlavia.android.httpbox.HttpRequest;
import com.norlavia.android.httpbox.HttpResponse;

import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class OkHttpResponse implements HttpResponse {

    private final HttpRequest request;
    private final Response response;
    private final String body;

    public OkHttpResponse(HttpRequest request, Response response, String body) {
        this.request = request;
        this.response = response;
        this.body = body;
    }

    @Override
    public int getStatusCode() {
        return response.code();
    }

    @Override
    public Map<String, List<String>> getHeaders() {
        // toMultimap returns a new map on each call and keeps every value of a repeated header
        // name in a list.
        return response.headers().toMultimap();
    }

    @Override
    public String getBody() {
        return body;
    }
}
