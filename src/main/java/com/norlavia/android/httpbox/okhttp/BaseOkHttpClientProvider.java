/*
 * Returns the one OkHttpClient given at construction on every getClient call, and never creates a
 * client itself.
 */
package com.norlavia.android.httpbox.okhttp;

import okhttp3.OkHttpClient;

public class BaseOkHttpClientProvider implements OkHttpClientProvider {

    private final OkHttpClient client;

    public BaseOkHttpClientProvider(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public OkHttpClient getClient() {
        return client;
    }
}
