/*
 * Implements OkHttp's CookieJar on top of the WebView CookieManager, so HTTP calls and WebViews
 * share one cookie store. Saving writes each cookie's string form under the response URL and then
 * flushes to storage; loading reads the cookie string for the request URL and parses each part
 * back into a Cookie. Both methods hold the instance lock. Errors that WebViewUtils classes as a
 * missing WebView are ignored, others go to the ExceptionListener, and a failed load yields an
 * empty list.
 */
package com.norlavia.android.commons.util;

import android.content.Context;
import android.webkit.CookieManager;

import com.norlavia.android.commons.exception.ExceptionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class WebViewSharedCookieJar implements CookieJar {

    private final Context context;
    private final ExceptionListener exceptionListener;

    public WebViewSharedCookieJar(Context context, ExceptionListener exceptionListener) {
        this.context = context;
        this.exceptionListener = exceptionListener;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        synchronized (this) {
            String urlString = url.toString();
            try {
                CookieManager cookieManager = WebViewUtils.getCookieManager(context);
                for (Cookie cookie : cookies) {
                    // Each cookie is set separately in its header form, attributes included, under
                    // the full response URL.
                    cookieManager.setCookie(urlString, cookie.toString());
                }
                // Flushed once after all cookies are set rather than after each one.
                WebViewUtils.flushCookies(cookieManager);
            } catch (Exception e) {
                if (!WebViewUtils.isWebViewMissing(e)) {
                    exceptionListener.onException(e);
                }
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        synchronized (this) {
            String urlString = url.toString();
            String cookies = null;
            try {
                CookieManager cookieManager = WebViewUtils.getCookieManager(context);
                cookies = cookieManager.getCookie(urlString);
            } catch (Exception e) {
                if (!WebViewUtils.isWebViewMissing(e)) {
                    exceptionListener.onException(e);
                }
            }

            // A failed lookup leaves cookies null, which falls into this empty result.
            if (cookies == null || cookies.isEmpty()) {
                return Collections.emptyList();
            }

            // The stored string is name=value pairs separated by semicolons; each pair is parsed
            // against the request URL, and pairs that fail to parse are dropped.
            String[] cookieHeaders = cookies.split(";");
            List<Cookie> cookieList = new ArrayList<>(cookieHeaders.length);
            for (String header : cookieHeaders) {
                Cookie cookie = Cookie.parse(url, header);
                if (cookie != null) {
                    cookieList.add(cookie);
                }
            }
            return cookieList;
        }
    }

}
