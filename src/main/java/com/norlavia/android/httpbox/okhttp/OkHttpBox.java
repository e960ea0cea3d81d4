/*
 * Wires an HttpBox to OkHttp with the base request builder factory, model serializer and image
 * processor. The constructors differ only in how the executor gets its client.
 */
package com.norlavia.android.httpbox.okhttp;

import com.norlavia.android.httpbox.BaseHttpModelSerializer;
import com.norlavia.android.httpbox.BaseHttpRequestBuilderFactory;
import com.norlavia.android.httpbox.HttpBox;
import com.norlavia.android.httpbox.image.BaseImageFileProcessor;

import okhttp3.OkHttpClient;

public class OkHttpBox extends HttpBox {

    @Deprecated
    public OkHttpBox(OkHttpClient client) {
        super(
                new OkHttpExecutor(client),
                new BaseHttpRequestBuilderFactory(),
                new BaseHttpModelSerializer(),
                new BaseImageFileProcessor()
        );
    }

    /**
     * The factory is called on the first request, not here.
     */
    public OkHttpBox(OkHttpClientFactory factory) {
        super(
                new OkHttpExecutor(factory),
                new BaseHttpRequestBuilderFactory(),
                new BaseHttpModelSerializer(),
                new BaseImageFileProcessor()
        );
    }

    public OkHttpBox() {
        // A plain default OkHttpClient is built lazily when the first request runs.
        this(OkHttpBox::createClient);
    }

    private static OkHttpClient createClient() {
        return new OkHttpClient();
    }
}
