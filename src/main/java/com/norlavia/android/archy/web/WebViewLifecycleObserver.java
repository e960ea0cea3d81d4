/*
 * Forwards a lifecycle owner's resume, pause and destroy events to one WebView, so registering
 * this observer ties the view's pausing and teardown to that owner.
 */
package com.norlavia.android.archy.web;

import android.webkit.WebView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class WebViewLifecycleObserver implements DefaultLifecycleObserver {

    private WebView webView;

    public WebViewLifecycleObserver(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        webView.onResume();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        webView.onPause();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        webView.destroy();
    }
}
