/*
 * Routes WebView callbacks into two subclass hooks and a HookWebViewLogger. Both
 * shouldOverrideUrlLoading overloads end in shouldOverrideUrl, whose decision is logged together
 * with the URL. HTTP error responses and sub-frame failures are only logged. Main-frame failures,
 * and every failure on the legacy callback, are logged and also handed to reportError.
 */
package com.norlavia.android.archy.widget.webview;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

@Deprecated
public abstract class BaseWebViewClient extends WebViewClient {

    private HookWebViewLogger logger;

    /**
     * The logger is dereferenced on every log call, so it must not be null.
     */
    public BaseWebViewClient(HookWebViewLogger logger) {
        this.logger = logger;
    }

    protected abstract boolean shouldOverrideUrl(String url);

    protected abstract void reportError(int errorCode, String description, String failingUrl);

    protected void logHttpError(int errorCode, CharSequence description, String failingUrl) {
        logger.logError(errorCode, description, failingUrl);
    }

    protected void logUrl(String url) {
        logger.logMessage(url);
    }

    /**
     * description must be non-null; it is converted to a String before reaching reportError.
     */
    private void logReceivedError(int errorCode, CharSequence description, String failingUrl) {
        reportError(errorCode, description.toString(), failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result = shouldOverrideUrl(url);

        logUrl("url:" + url + "; override:" + result);

        return result;
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The newer overload reduces the request to its URL string, so both API paths share one
        // decision and one log line.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        logHttpError(errorResponse.getStatusCode(), errorResponse.getReasonPhrase(),
                request.getUrl().toString());
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        logHttpError(errorCode, description, failingUrl);
        logReceivedError(errorCode, description, failingUrl);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Example: a failing image request is not for the main frame and only reaches logError. A
        // failing page load goes through the legacy overload and also reaches reportError.
        if (request.isForMainFrame()) {
            onReceivedError(view, error.getErrorCode(),
                    error.getDescription().toString(), request.getUrl().toString());
        } else {
            logHttpError(error.getErrorCode(), error.getDescription().toString(),
                    request.getUrl().toString());
        }
    }
}
