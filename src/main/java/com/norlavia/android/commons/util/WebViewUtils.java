/*
 * Hides API-level differences in reaching and persisting the WebView cookie store, and classifies
 * errors around WebView. Before Lollipop a CookieSyncManager is created before the CookieManager
 * is used and is synced to persist cookies; from Lollipop on, CookieManager.flush does this.
 */
package com.norlavia.android.commons.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

public final class WebViewUtils {

    @SuppressWarnings("deprecation")
    public static CookieManager getCookieManager(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Ensure that the CookieSyncManager is created
            CookieSyncManager.createInstance(context);
        }
        // Callers wrap this in a try block and test failures with isWebViewMissing.
        return CookieManager.getInstance();
    }

    @SuppressWarnings("deprecation")
    public static void flushCookies(CookieManager cookieManager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Ensure cookies are flushed from RAM onto flash memory
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    /**
     * Walks the cause chain until null: a RuntimeException caused by a NameNotFoundException
     * counts as missing, as does any class whose name contains MissingWebViewPackageException.
     */
    public static boolean isWebViewMissing(@Nullable Throwable t) {
        return t != null && (
                t instanceof ClassNotFoundException ||
                t instanceof PackageManager.NameNotFoundException ||
                t.getClass().getName().contains("MissingWebViewPackageException") ||
                isWebViewMissing(t.getCause())
        );
    }

    /**
     * @see android.webkit.WebViewClient#onReceivedError(android.webkit.WebView, int, String, String)
     */
    public static boolean isIgnorableErrorCode(int errorCode) {
        // True only for host lookup, connect, I/O and timeout failures; every other code,
        // including success, gives false.
        return errorCode == WebViewClient.ERROR_HOST_LOOKUP
                || errorCode == WebViewClient.ERROR_CONNECT
                || errorCode == WebViewClient.ERROR_IO
                || errorCode == WebViewClient.ERROR_TIMEOUT;
    }

}
