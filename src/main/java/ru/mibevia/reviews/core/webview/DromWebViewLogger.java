/*
 * Web view logger that reports page-load errors to crash reporting as exceptions, skipping codes
 * the utility marks as ignorable.
 */
package ru.mibevia.reviews.core.webview;

import com.norlavia.android.archy.widget.webview.HookWebViewLogger;
import com.norlavia.android.commons.util.WebViewUtils;

import ru.mibevia.reviews.core.utils.CrashUtils;

public class DromWebViewLogger extends HookWebViewLogger.DefaultLogger {

    public DromWebViewLogger(boolean logEnabled, String url) {
        super(logEnabled, url);
    }

    @Override
    public void logError(int errorCode, CharSequence description, String failingUrl) {
        if (!WebViewUtils.isIgnorableErrorCode(errorCode)) {
            // The message combines the inherited tag, the code with its description, and the
            // failing URL.
            CrashUtils.logException(new RuntimeException(tag + "; error:" + errorCode + " (" + description + "); url:" + failingUrl));
        }
    }

}
