/*
 * Collects the pieces that BaseHttpModelSerializer sets and assembles them in build(). Each
 * setter, including the add methods, stores the given object, so a second call replaces the first
 * instead of merging. build() fills path placeholders, parses the URL, appends query parameters
 * and then picks the body: a PartsContainer for multipart, otherwise the string body, otherwise
 * the form parameters.
 */
package com.norlavia.android.httpbox;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public class BaseHttpRequestBuilder implements HttpRequestBuilder {
    protected String url;
    protected Map<String, List<String>> headers;
    protected String method;
    protected Map<String, String> pathParams;
    protected HttpParams queryParams;
    protected HttpParams formParams;
    protected List<FilePart> files;
    protected boolean multipart;
    protected Object body;

    @Override
    public void setPath(String path) {
        url = path;
    }

    @Override
    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    @Override
    public void setPathParams(Map<String, String> pathParams) {
        this.pathParams = pathParams;
    }

    @Override
    public void addQueryParams(HttpParams queryParams) {
        this.queryParams = queryParams;
    }

    @Override
    public void addFormParams(HttpParams formParams) {
        this.formParams = formParams;
    }

    @Override
    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    @Override
    public void setFileParts(List<FilePart> files) {
        this.files = files;
    }

    @Override
    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public HttpRequest build() {
        // Placeholders are replaced before parsing; for example, url "users/{id}" with id=7
        // becomes "users/7".
        Uri uri = Uri.parse(replacePathParams(url, pathParams));
        if (queryParams != null) {
            uri = queryParams.appendTo(uri);
        }

        if (multipart) {
            body = new PartsContainer(files, formParams);
        } else {
            // A null or empty string body falls back to the form parameters' getPath(), or to null
            // when no form parameters were set; a non-empty body from setBody is kept.
            if (TextUtils.isEmpty((String) body)) {
                body = formParams == null ? null : formParams.getPath();
            }
        }

        return new BaseHttpRequest(headers, method, body, uri.toString());
    }

    protected String replacePathParams(String url, Map<String, String> pathParams) {
        String result = url;

        if (pathParams == null || 0 == pathParams.size()) {
            return url;
        }

        for (Map.Entry<String, String> param : pathParams.entrySet()) {
            // A null value erases its placeholder, and placeholders with no matching key stay as
            // they are.
            String value = param.getValue() == null ? "" : param.getValue();
            result = result.replace("{" + param.getKey() + "}", value);
        }

        return result;
    }
}
