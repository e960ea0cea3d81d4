/*
 * Redirects HTTP traffic to another server named by a system property. install adds an OkHttp
 * interceptor when the property is set, and rewrite makes the same change to a bare URL string.
 * Both parse the property on every call. redirect swaps scheme, host and port and leaves path,
 * query and the rest as they were.
 */
package ru.mibevia.reviews.core.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one setting that points every host the app names at another server: the system property
 * {@value #PROPERTY} (e.g. {@code http://127.0.0.1:8080}), read when a client is built (at each
 * start of the app). When it is set, each request keeps its path and query and goes to that
 * scheme, host and port instead.
 */
public class ApiHostInterceptor implements Interceptor {

    public static final String PROPERTY = "app.api.host";

    private final HttpUrl host;

    ApiHostInterceptor(HttpUrl host) {
        this.host = host;
    }

    /**
     * Adds the interceptor to a client being built when the setting is given.
     */
    public static OkHttpClient.Builder install(OkHttpClient.Builder builder) {
        // A malformed value makes HttpUrl.get throw IllegalArgumentException here, so building the
        // client fails instead of the value being ignored.
        HttpUrl host = parse(System.getProperty(PROPERTY));
        if (host != null) {
            builder.addInterceptor(new ApiHostInterceptor(host));
        }
        return builder;
    }

    /**
     * The same for a URL that no OkHttp client loads (a web view page).
     */
    public static String rewrite(String url) {
        HttpUrl host = parse(System.getProperty(PROPERTY));
        return host == null ? url : redirect(HttpUrl.get(url), host).toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder().url(redirect(request.url(), host)).build());
    }

    private static HttpUrl redirect(HttpUrl url, HttpUrl host) {
        return url.newBuilder()
                .scheme(host.scheme())
                .host(host.host())
                .port(host.port())
                .build();
    }

    private static HttpUrl parse(String value) {
        // Blank or whitespace-only values count as unset.
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        return HttpUrl.get(value.trim());
    }
}
