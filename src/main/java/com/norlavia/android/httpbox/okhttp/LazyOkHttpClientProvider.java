/*
 * Creates the OkHttpClient with the factory on first use and returns that same instance
 * afterwards.
 */
package com.norlavia.android.httpbox.okhttp;

import okhttp3.OkHttpClient;

public class LazyOkHttpClientProvider implements OkHttpClientProvider {

    private final OkHttpClientFactory factory;
    private OkHttpClient client;

    public LazyOkHttpClientProvider(OkHttpClientFactory factory) {
        this.factory = factory;
    }

    @Override
    public OkHttpClient getClient() {
        // The field is read once into a local variable, and the lock is taken only while it is
        // null. The second read inside the lock means threads that arrive together still create
        // one client. The lock is on the class, so it is shared by every instance.
        OkHttpClient localClient = client;
        if (localClient == null) {
            synchronized (LazyOkHttpClientProvider.class) {
                localClient = client;
                if (localClient == null) {
                    client = localClient = factory.create();
                }
            }
        }
        return localClient;
    }
}
