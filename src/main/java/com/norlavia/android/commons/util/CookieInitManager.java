/*
 * Writes a fixed list of cookies into the WebView cookie store from a background task and tells an
 * optional callback when the WebView component is missing or comes back. start queues a
 * CookiesInitTask on the background executor, which calls setCookies; setCookies can also be
 * called directly. All flag changes happen under the instance lock.
 */
package com.norlavia.android.commons.util;

import android.content.Context;
import android.webkit.CookieManager;

import com.norlavia.android.bg.Bg;
import com.norlavia.android.bg.BgInteractor;
import com.norlavia.android.bg.BgTask;
import com.norlavia.android.commons.exception.ExceptionListener;

import java.util.List;

public class CookieInitManager {

	public interface WebViewNotFoundCallback {
		void onWebViewNotFound();
		void onWebViewRestored();
	}

	private final List<Cookie> cookies;
	private final Context context;
	private final ExceptionListener exceptionListener;
	private final BgInteractor bgInteractor;
	private WebViewNotFoundCallback callback;
	/**
	 * True from the moment onWebViewNotFound is sent until a later successful write sends
	 * onWebViewRestored, so each event fires once per outage.
	 */
	private boolean notFoundNotified;

	private boolean cookiesSet;

	public CookieInitManager(Context context, Bg bg, ExceptionListener exceptionListener, List<Cookie> cookies) {
		this.context = context;
		this.bgInteractor = new BgInteractor(bg);
		this.cookies = cookies;
		this.exceptionListener = exceptionListener;
		cookiesSet = false;
		notFoundNotified = false;
	}

	public void start() {
		bgInteractor.execute(new CookiesInitTask(this), "CookieInitManager");
	}

	public void setCookies() {
		synchronized (this) {
			// Once a write has succeeded, later calls do nothing; after a failure the next call
			// tries again.
			if (cookiesSet) return;

			try {
				CookieManager m = WebViewUtils.getCookieManager(context);
				m.setAcceptCookie(true);

				for (Cookie cookie : cookies) {
					final String expires = cookie.expires.equals("") ? "" : "; expires=" + cookie.expires;
					// Same string format as Cookie.toString, registered under the cookie's domain.
					final String s = cookie.name + "=" + cookie.value + "; domain=" + cookie.domain + "; path=" + cookie.path + expires;
					m.setCookie(cookie.domain, s);
				}

				WebViewUtils.flushCookies(m);
				cookiesSet = true;

				if (notFoundNotified) {
					notFoundNotified = false;
					if (callback != null) callback.onWebViewRestored();
				}
			} catch (Throwable e) {
				cookiesSet = false;
				// A missing WebView goes to the callback, when one is set; any other failure goes
				// to the exception listener.
				if (WebViewUtils.isWebViewMissing(e)) {
					if (!notFoundNotified) {
						notFoundNotified = true;
						if (callback != null) callback.onWebViewNotFound();
					}
				} else {
					exceptionListener.onException(e);
				}
			}
		}
	}

	/**
	 * Static nested class, so its only link to the manager is the explicit field.
	 */
	private static class CookiesInitTask implements BgTask {

		private final CookieInitManager manager;

		private CookiesInitTask(CookieInitManager manager) {
			this.manager = manager;
		}

		@Override
		public Object call() throws Exception {
			return initCookies();
		}

		public Void initCookies() throws Exception {
			this.manager.setCookies();
			return null;
		}
	}
}
