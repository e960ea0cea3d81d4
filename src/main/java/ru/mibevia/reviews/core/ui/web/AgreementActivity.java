/*
 * Shows a bundled HTML agreement page in a web view inside this activity. onCreate inflates the
 * layout, sets up the toolbar and title, puts a web view widget into the content frame and builds
 * a presenter whose overrides supply the page URL, the user agent suffix, the web client and the
 * settings. The presenter is attached before load is called. Back presses walk the web view's
 * history first and close the screen only when there is nothing to go back to.
 */
package ru.mibevia.reviews.core.ui.web;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.databinding.DataBindingUtil;

import com.norlavia.android.archy.widget.webview.BaseWebViewClient;
import com.norlavia.android.archy.widget.webview.HookWebViewPresenter;
import com.norlavia.android.archy.widget.webview.HookWebViewWidget;
import com.norlavia.android.commons.util.AndroidUtils;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.Const;
import ru.mibevia.reviews.core.ui.base.DromBaseActivity;
import ru.mibevia.reviews.core.webview.DromWebViewLogger;
import ru.mibevia.reviews.databinding.WebActivityBinding;

public class AgreementActivity extends DromBaseActivity {
    private HookWebViewPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebActivityBinding b = DataBindingUtil.setContentView(this, R.layout.web_activity);

        setupToolbar();
        setTitle(getString(R.string.agreement_title));

        final DromWebViewLogger logger = new DromWebViewLogger(false, "AgreementActivity");

        final HookWebViewWidget widget = new HookWebViewWidget.DefaultWidget(this);
        b.contentFrame.addView(widget.getContainer());

        // Each override is a hook the presenter calls while setting up and loading; the logger and
        // widget are captured by the anonymous classes below.
        presenter = new HookWebViewPresenter(widget, logger) {
            @Override
            protected String getUrl() {
                return "file:///android_asset/agreement_DR_android.html";
            }

            @Override
            protected String getUserAgentSuffix() {
                return Const.userAgent;
            }

            @Override
            protected BaseWebViewClient createWebViewClient() {
                return new BaseWebViewClient(logger) {
                    @Override
                    protected boolean shouldOverrideUrl(String url) {
                        // Any URL the client is asked to override is opened outside the web view,
                        // and returning true stops the web view from navigating away from the
                        // agreement itself.
                        AndroidUtils.openUrl(AgreementActivity.this, url);
                        return true;
                    }

                    @Override
                    protected void reportError(int errorCode, String description, String failingUrl) {
                        // On a load error the progress display is suppressed and the widget shows
                        // its error state in place of the page.
                        progressSuppressed = true;
                        widget.showError(null);
                    }
                };
            }

            @Override
            protected void configureSettings(WebSettings settings) {
                settings.setDefaultTextEncodingName("utf-8");
                settings.setLoadWithOverviewMode(true);
                settings.setUseWideViewPort(true);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                settings.setMinimumFontSize(40);
            }
        };

        attachPresenter(presenter);

        presenter.load();

    }

    @Override
    public void onBackPressed() {
        if (presenter.canGoBack2()) {
            presenter.goBack2();
        } else {
            super.onBackPressed();
        }
    }
}
