/*
 * Supplies a new OkHttpClient; LazyOkHttpClientProvider calls it once, on first use.
 */
package com.norlavia.android.httpbox.okhttp;

import okhttp3.OkHttpClient;

public interface OkHttpClientFactory {

    OkHttpClient create();
}
