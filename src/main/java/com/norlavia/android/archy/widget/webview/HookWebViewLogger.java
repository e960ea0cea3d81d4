/*
 * Logging hooks for the web view: the base class writes messages to Logcat under a fixed tag,
 * keeps request lines in a list that only grows, and leaves error logging to subclasses.
 * DefaultLogger gates every call on its enabled flag.
 */
package com.norlavia.android.archy.widget.webview;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class HookWebViewLogger {

    protected List<String> requests = new ArrayList<>();

    public void logMessage(String message) {
        Log.d("WebAuth", message);
    }

    public void logRequest(String url, String cookies) {
        requests.add("url: " + url + "; cookies: " + cookies);
    }

    public abstract void logError(int errorCode, CharSequence description, String failingUrl);

    public static class DefaultLogger extends HookWebViewLogger {
        protected boolean enabled;
        protected String tag;

        public DefaultLogger(boolean enabled, String tag) {
            this.enabled = enabled;
            this.tag = tag;
        }

        @Override
        public void logMessage(String message) {
            if (enabled) {
                Log.d(tag, message);
            }
        }

        @Override
        public void logRequest(String url, String cookies) {
            // When enabled, the same text is both stored in requests and logged; when disabled,
            // nothing is stored.
            if (enabled) {
                super.logRequest(url, cookies);
                logMessage("url: " + url + "; cookies: " + cookies);
            }
        }

        @Override
        public void logError(int errorCode, CharSequence description, String failingUrl) {
            if (enabled) {
                Log.e("WebAuth", "error: " + errorCode + " (" + description + "); url: " + failingUrl);
            }
        }
    }
}
