/*
 * Each create() call returns a new DromHttpRequestBuilder with the stored app id and secret key
 * and the default DromSecretBuilder, so no builder shares parameter state with another.
 */
package com.norlavia.android.httpbox.drom;

import com.norlavia.android.httpbox.HttpRequestBuilder;
import com.norlavia.android.httpbox.HttpRequestBuilderFactory;

public class DromHttpRequestBuilderFactory implements HttpRequestBuilderFactory {

    private final String appId;
    private final String secretKey;

    public DromHttpRequestBuilderFactory(String appId, String secretKey) {
        this.appId = appId;
        this.secretKey = secretKey;
    }

    @Override
    public HttpRequestBuilder create() {
        return new DromHttpRequestBuilder(appId, secretKey);
    }
}
