/*
 * Source of the OkHttpClient that OkHttpExecutor asks for on each request.
 */
package com.norlavia.android.httpbox.okhttp;

import okhttp3.OkHttpClient;

public interface OkHttpClientProvider {

    OkHttpClient getClient();
}
