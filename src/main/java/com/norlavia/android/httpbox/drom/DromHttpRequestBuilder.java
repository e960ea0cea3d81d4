/*
 * Builds signed requests. build() adds the app id and a millisecond timestamp to the query
 * parameters for GET and DELETE, or to the form parameters for other methods. It then copies the
 * query, form and path parameters into one list, joins it through the SecretBuilder, appends the
 * secret key, hashes the result with SHA-256 and adds that as "secret" to the same set. Last, it
 * fills the path placeholders, builds the URL from the query parameters and chooses a multipart or
 * string body.
 */
package com.norlavia.android.httpbox.drom;

import android.net.Uri;
import android.text.TextUtils;

import com.norlavia.android.commons.util.Hash;
import com.norlavia.android.httpbox.BaseHttpRequest;
import com.norlavia.android.httpbox.BaseHttpRequestBuilder;
import com.norlavia.android.httpbox.HttpParams;
import com.norlavia.android.httpbox.HttpRequest;
import com.norlavia.android.httpbox.PartsContainer;
import com.norlavia.android.httpbox.SecretBuilder;
import com.norlavia.android.httpbox.param.ListHttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DromHttpRequestBuilder extends BaseHttpRequestBuilder {

    private final SecretBuilder secretBuilder;
    private final String secretKey;
    private final String appId;

    public DromHttpRequestBuilder(String appId, String secretKey) {
        this(appId, secretKey, new DromSecretBuilder());
    }

    public DromHttpRequestBuilder(String appId, String secretKey, SecretBuilder builder) {
        this.appId = appId;
        this.secretKey = secretKey;
        secretBuilder = builder;
    }

    @Override
    public HttpRequest build() {
        // Both sets are created if absent, so the copy steps and queryParams.toUri below never
        // meet null.
        if (queryParams == null) {
            queryParams = new ListHttpParams();
        }
        if (formParams == null) {
            formParams = new ListHttpParams();
        }

        HttpParams params;
        // The comparison is exact and case-sensitive, so a method of "get" takes the form branch,
        // and method must not be null.
        if (method.equals("GET") || method.equals("DELETE")) {
            params = queryParams;
        } else {
            params = formParams;
        }
        params.add("app_id", appId);
        params.add("timestamp", System.currentTimeMillis());

        HttpParams paramsToSign = new ListHttpParams();

        // The signed list is built before "secret" is added, so the hash never covers itself; the
        // key is appended after the joined values, not mixed into them.
        copyParams(queryParams, paramsToSign);
        copyParams(formParams, paramsToSign);
        if (pathParams != null) {
            for (Map.Entry<String, String> entry : pathParams.entrySet()) {
                paramsToSign.add(entry.getKey(), entry.getValue());
            }
        }
        List<HttpParams.Parameter> paramList = Arrays.asList(paramsToSign.getParameters());
        String signature = secretBuilder.buildSignature(paramList) + secretKey;
        params.add("secret", Hash.sha256(signature));

        String urlPath = replacePathParams(url, pathParams);
        Uri uri = queryParams.toUri(urlPath);

        if (multipart) {
            body = new PartsContainer(files, params);
        } else {
            // In the non-multipart case the body must be null or a String, because of the cast;
            // null and "" both count as empty and are replaced by the encoded form parameters.
            if (TextUtils.isEmpty((String) body)) {
                body = formParams == null ? null : formParams.getPath();
            }
        }
        return new BaseHttpRequest(headers, method, body, uri.toString());
    }

    private void copyParams(HttpParams sourceParams, HttpParams outputParams) {
        for (HttpParams.Parameter param : sourceParams.getParameters()) {
            Object value = param;
            // Only a parameter named "ring" is URL-encoded as UTF-8 for signing; the request
            // itself still sends the raw value, and if the encoding is rejected the plain string
            // is signed instead.
            if (param.getName().equals("ring")) {
                try {
                    final String encoded = URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8");
                    value = encoded;
                } catch (UnsupportedEncodingException e) {
                    value = String.valueOf(param.getValue());
                }
                outputParams.add("ring", value);
            } else {
                outputParams.add(param);
            }
        }
    }
}
