/*
 * Runs a call object through a fixed pipeline. The factory supplies a fresh request builder, the
 * model serializer turns the call into an HttpRequest, and each request interceptor then runs in
 * insertion order. The executor performs the request, and each response interceptor then runs in
 * insertion order. The constructor substitutes base implementations when the factory, serializer
 * or image processor is null, and wraps the processor in an ImageFileConverter that is handed to
 * the executor on every call. A shared instance is created lazily on the first getInstance as an
 * OkHttp-backed box, unless setInstance has stored another one.
 */
package com.norlavia.android.httpbox;

import com.norlavia.android.httpbox.image.BaseImageFileProcessor;
import com.norlavia.android.httpbox.image.ImageFileConverter;
import com.norlavia.android.httpbox.image.ImageFileProcessor;
import com.norlavia.android.httpbox.okhttp.OkHttpBox;

import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.OkHttpClient;

public class HttpBox {

    private final HttpExecutor executor;
    private final HttpRequestBuilderFactory requestBuilderFactory;
    private final HttpModelSerializer modelSerializer;
    private final ImageFileConverter imageFileConverter;

    /**
     * LinkedHashSet keeps insertion order, so interceptors run in the order they were added, and
     * adding the same interceptor twice still runs it once.
     */
    private final Set<RequestInterceptor> requestInterceptors = new LinkedHashSet<>();
    private final Set<ResponseInterceptor> responseInterceptors = new LinkedHashSet<>();

    /**
     * volatile lets the double-checked lazy initialization in getInstance publish a fully
     * constructed instance to other threads.
     */
    private static volatile HttpBox instance;

    public static HttpBox getInstance() {
        // The first check skips locking once an instance exists; the second check, inside the
        // lock, stops two racing threads from each creating a box.
        if (instance == null) {
            synchronized (HttpBox.class) {
                if (instance == null) {
                    instance = new OkHttpBox(new OkHttpClient());
                }
            }
        }
        return instance;
    }

    /**
     * Passing null here makes the next getInstance build a fresh default OkHttp-backed box.
     */
    public static void setInstance(HttpBox instance) {
        synchronized (HttpBox.class) {
            HttpBox.instance = instance;
        }
    }

    public HttpBox(HttpExecutor executor,
                   HttpRequestBuilderFactory requestBuilderFactory,
                   HttpModelSerializer modelSerializer,
                   ImageFileProcessor processor) {
        // The executor has no default, unlike the other three dependencies, so it must be supplied
        // for execute to work.
        this.executor = executor;

        if (requestBuilderFactory == null) {
            requestBuilderFactory = new BaseHttpRequestBuilderFactory();
        }
        this.requestBuilderFactory = requestBuilderFactory;

        if (modelSerializer == null) modelSerializer = new BaseHttpModelSerializer();
        this.modelSerializer = modelSerializer;

        if (processor == null) {
            processor = new BaseImageFileProcessor();
        }
        imageFileConverter = new ImageFileConverter(processor);
    }

    private HttpBox(Builder builder) {
        this(builder.executor,
                builder.requestBuilderFactory,
                builder.modelSerializer,
                builder.processor);
    }

    public HttpResponse execute(Object call) throws HttpException {
        return execute(call, null);
    }

    public HttpResponse execute(Object call, HttpProgressListener progressListener) throws HttpException {
        HttpRequestBuilder requestBuilder = requestBuilderFactory.create();
        HttpRequest request = modelSerializer.serialize(call, requestBuilder);
        // Each interceptor receives the previous one's result and may return a replacement, and
        // the chain runs while holding this box's monitor.
        synchronized (this) {
            for (RequestInterceptor interceptor : requestInterceptors) {
                request = interceptor.intercept(request);
            }
        }

        // The executor call happens outside the lock, so concurrent executes on one box are not
        // serialized for the network round trip.
        HttpResponse response = executor.execute(call, request, progressListener, imageFileConverter);
        synchronized (this) {
            for (ResponseInterceptor interceptor : responseInterceptors) {
                response = interceptor.intercept(response);
            }
        }

        return response;
    }

    /**
     * Fields left unset stay null and pick up the constructor defaults; the serializer and image
     * processor have no setter here, so a built box always uses the base ones.
     */
    public static final class Builder {

        private HttpExecutor executor;
        private HttpRequestBuilderFactory requestBuilderFactory;
        private HttpModelSerializer modelSerializer;
        private ImageFileProcessor processor;

        public Builder withExecutor(HttpExecutor executor) {
            this.executor = executor;
            return this;
        }

        public Builder withRequestBuilderFactory(HttpRequestBuilderFactory requestBuilderFactory) {
            this.requestBuilderFactory = requestBuilderFactory;
            return this;
        }

        public HttpBox build() {
            return new HttpBox(this);
        }
    }
}
