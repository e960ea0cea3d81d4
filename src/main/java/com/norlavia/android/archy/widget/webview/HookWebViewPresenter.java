/*
 * Drives a HookWebViewWidget through the presenter lifecycle. onCreate installs the subclass's
 * WebViewClient and a progress-tracking chrome client, configures settings, wires retry to reload
 * and restores saved state. Lifecycle callbacks forward pause, resume, low memory and state saving
 * to the WebView. Subclasses supply the URL, the user agent suffix and the client, and load()
 * starts the first page load.
 */
package com.norlavia.android.archy.widget.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norlavia.android.commons.exception.ExceptionHook;
import com.norlavia.android.commons.ui.BasePresenter;

@Deprecated
public abstract class HookWebViewPresenter extends BasePresenter {

    protected final HookWebViewWidget widget;
    protected boolean progressSuppressed;
    protected HookWebViewLogger logger;


    public HookWebViewPresenter(HookWebViewWidget widget, HookWebViewLogger logger) {
        this.widget = widget;
        // Without a logger, a disabled DefaultLogger is used, so later logger calls need no null
        // checks.
        this.logger = logger == null ? new HookWebViewLogger.DefaultLogger(false, "HookWebView") : logger;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Clients and settings are installed before restoreState, so the restored page is handled
        // by them.
        widget.getWebView().setWebViewClient(createWebViewClient());
        widget.getWebView().setWebChromeClient(createChromeClient());

        configureSettings(widget.getWebView().getSettings());

        widget.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadPage();
            }
        });

        if (bundle != null) {
            widget.getWebView().restoreState(bundle);
        }
    }

    protected abstract String getUserAgentSuffix();

    protected abstract String getUrl();

    protected abstract BaseWebViewClient createWebViewClient();

    @Override
    public void onResume2() {
        widget.getWebView().onResume();
    }

    @Override
    public void onPause2() {
        widget.getWebView().onPause();
    }

    @Override
    public void onLowMemory() {
        widget.getWebView().freeMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        widget.getWebView().saveState(outState);
    }

    public void goBack2() {
        widget.getWebView().goBack();
    }

    public boolean canGoBack2() {
        return widget.getWebView().canGoBack();
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void configureSettings(WebSettings settings) {
        // Any failure while applying settings is reported and swallowed; settings applied before
        // the failure remain in place.
        try {
            settings.setJavaScriptEnabled(true);
            // Appends the suffix to the current user agent, so each call appends it again.
            settings.setUserAgentString(settings.getUserAgentString() + getUserAgentSuffix());

            settings.setSupportZoom(true);
            settings.setDisplayZoomControls(false);

            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
        } catch (Exception e) {
            ExceptionHook.report(e);
        }
    }

    public void load() {
        widget.getWebView().setVisibility(View.VISIBLE);
        String url = getUrl();
        logger.logMessage(url);
        widget.getWebView().loadUrl(url);
    }

    protected void reloadPage() {
        // Clearing the flag lets the chrome client show progress for the reload again.
        progressSuppressed = false;
        widget.getWebView().reload();
    }

    protected WebChromeClient createChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: 45 calls showProgress(45) and 100 switches to content. While
                // progressSuppressed is true, all updates are ignored.
                if (!progressSuppressed) {
                    if (newProgress < 100) {
                        widget.showProgress(newProgress);
                    } else {
                        widget.showContent();
                    }
                }
            }
        };
    }
}
