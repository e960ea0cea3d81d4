/*
 * Runs a login page in a WebView and watches its navigations for the auth cookies named in
 * cookieNames. onCreate optionally builds a Google API client and loads the login URL with a
 * return target. The WebView client then checks cookies on each URL and hands a complete set to
 * WebAuthCallback. It also diverts Google OAuth pages into native Google Sign-In, whose result
 * arrives in onActivityResult and is forwarded to a verification page. The chrome client forwards
 * load progress until a result is reported, and onAuthFailed or a Google failure keeps the error
 * screen up.
 */
package ru.norlavia.auth;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norlavia.android.archy.widget.webview.BaseWebViewClient;
import com.norlavia.android.archy.widget.webview.HookWebViewLogger;
import com.norlavia.android.archy.widget.webview.HookWebViewPresenter;
import com.norlavia.android.archy.widget.webview.HookWebViewWidget;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Авторизует пользователя по логину и паролю или с помощью аккаунта google+.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class WebAuthPresenter extends HookWebViewPresenter {

    /**
     * Built in onCreate only when serverClientId is non-empty; every use is guarded by
     * hasServerClientId, so it stays null otherwise.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Both clients are created on first request, and the same instance is returned afterwards.
     */
    private WebChromeClient chromeClient;
    private BaseWebViewClient webViewClient;

    private Context context;
    private final StartActivityCallback startActivityCallback;
    private final WebAuthCallback authCallback;

    /**
     * url is the login page and successUrl is the substring that marks the landing page after
     * login. returnTo, when non-empty, replaces successUrl as the return target.
     */
    private String url;
    private String successUrl;
    private String returnTo;
    private String serverClientId;
    private String[] cookieNames;

    /**
     * Set once a result has been reported. While it is true the chrome client ignores progress;
     * reloadWithReturnTo clears it.
     */
    private boolean redirectHandled;

    private String userAgentSuffix;

    /**
     * True only after a successful Google sign-in result, and it makes later results report
     * GOOGLE_PLUS instead of DROM.
     */
    private boolean googleAuthOk = false;

    /**
     * Set when a Google OAuth page is intercepted while the client is still connecting, so that
     * onConnected starts sign-in.
     */
    private boolean googleAuthPending = false;

    /**
     * Last parsed auth cookies, kept between navigations: a URL with an empty cookie string reuses
     * the previous map.
     */
    private Map<String, String> cookies;

    private WebAuthPresenter(Builder builder) {
        super(builder.webViewWidget, builder.logger);

        this.redirectHandled = false;

        this.context = builder.context;
        // Missing callbacks become no-op implementations, so the rest of the class calls them
        // without null checks.
        this.startActivityCallback = builder.startActivityCallback != null ? builder.startActivityCallback : StartActivityCallback.NO_OP;
        this.authCallback = builder.authCallback != null ? builder.authCallback : WebAuthCallback.EMPTY;

        this.url = builder.url;
        this.successUrl = builder.successUrl;
        this.cookieNames = builder.cookieNames;

        this.returnTo = builder.returnTo;

        this.serverClientId = builder.serverClientId;

        // Defaults to " /WebAuth", which configureSettings appends to the WebView's own user
        // agent.
        this.userAgentSuffix = builder.userAgentSuffix != null ? builder.userAgentSuffix : " /WebAuth";
    }

    /**
     * Context, widget, login URL, success URL and cookie names are required through the
     * constructor. The setters are optional, and build3 creates the presenter.
     */
    public static class Builder {
        private Context context;
        private HookWebViewWidget webViewWidget;
        private String url;
        private String successUrl;
        private String returnTo;
        private HookWebViewLogger logger;
        private String[] cookieNames;
        private String serverClientId;
        private WebAuthCallback authCallback;
        private StartActivityCallback startActivityCallback;
        private String userAgentSuffix;

        public Builder(Context context, HookWebViewWidget webViewWidget, String url, String successUrl, String[] cookieNames) {
            this.context = context;
            this.webViewWidget = webViewWidget;

            this.url = url;
            this.successUrl = successUrl;
            this.cookieNames = cookieNames;
        }

        public Builder setAuthCallback(WebAuthCallback authCallback) {
            this.authCallback = authCallback;
            return this;
        }

        /**
         * A non-empty serverClientId enables the Google branch everywhere, and the callback
         * launches the sign-in activity.
         */
        public Builder setGoogleSignIn(String serverClientId, StartActivityCallback startActivityCallback) {
            this.serverClientId = serverClientId;
            this.startActivityCallback = startActivityCallback;
            return this;
        }

        public Builder setUserAgentSuffix(String userAgentSuffix) {
            this.userAgentSuffix = userAgentSuffix;
            return this;
        }

        public Builder setLogger(HookWebViewLogger logger) {
            this.logger = logger;
            return this;
        }

        public WebAuthPresenter build3() {
            return new WebAuthPresenter(this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if (hasServerClientId()) {
            // Requests a server auth code for serverClientId plus the email and plus.me scopes;
            // connection failures are only logged.
            GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(serverClientId)
                .requestScopes(
                    new Scope("email"),
                    new Scope("https://www.googleapis.com/auth/plus.me")
                )
                .build();

            googleApiClient = new GoogleApiClient.Builder(context).addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                @Override
                public void onConnectionFailed(ConnectionResult connectionResult) {
                    logger.logMessage("GoogleApiClient: (Connection Failed) " + connectionResult.getErrorMessage());
                }
            }).addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions).build();

            // connectionCallbacks resumes a sign-in that was deferred while the client was still
            // connecting.
            googleApiClient.registerConnectionCallbacks(connectionCallbacks);
        }

        loadAuthPage();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void configureSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);

        // The suffix is appended to the existing agent, giving "<default agent> /WebAuth" when no
        // suffix was set.
        settings.setUserAgentString(settings.getUserAgentString() + getUserAgentSuffix());

        // Password saving is switched off only on API 18 and lower.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            settings.setSavePassword(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, cached resources are used even when stale; an ERR_CACHE_MISS error
            // then leads to a reload in reportError.
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connecting here and disconnecting in onStop ties the Google client to start and stop;
        // both steps are skipped without a serverClientId.
        if (hasServerClientId()) {
            googleApiClient.connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (hasServerClientId()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    protected String getUserAgentSuffix() {
        return  userAgentSuffix;
    }

    private void loadAuthPage() {
        widget.getWebView().setVisibility(View.VISIBLE);

        // A returnTo taken from a redirect error wins over successUrl. The target is sent as the
        // return query parameter, which Uri.Builder encodes.
        String target = !TextUtils.isEmpty(returnTo) ? returnTo : successUrl;

        Uri uri = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("return", target)
                .build();

        String authUrl = uri.toString();

        // The cookies currently stored for this URL are logged with the request before loading.
        String cookieString = CookieManager.getInstance().getCookie(authUrl);
        logger.logRequest(authUrl, cookieString);
        widget.getWebView().loadUrl(authUrl);
    }

    private boolean hasServerClientId() {
        return !TextUtils.isEmpty(serverClientId);
    }

    /**
     * Used after a redirect error. Clearing redirectHandled lets progress and a new result through
     * again, and the page reloads with the new target.
     */
    public void reloadWithReturnTo(String returnTo) {
        this.redirectHandled = false;
        this.returnTo = returnTo;
        loadAuthPage();
    }

    /**
     * Once progressSuppressed is set, progress and content updates are skipped so the error stays visible.
     */
    public void onProgress(int progress) {
        if (!progressSuppressed) {
            widget.showProgress(progress);
        }
    }

    public void onPageLoaded() {
        if (!progressSuppressed) {
            widget.showContent();
        }
    }

    /**
     * Sets progressSuppressed first so later progress callbacks cannot replace the error view.
     */
    public void onAuthFailed() {
        progressSuppressed = true;
        widget.showError(null);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared on every activity result, so a failed or unrelated result makes later logins
        // count as DROM.
        googleAuthOk = false;

        // Request code 0 is the code startGoogleSignIn uses.
        if (requestCode == 0) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            logger.logMessage("Success: " + result.isSuccess());
            if (result.isSuccess()) {
                GoogleSignInAccount acct = result.getSignInAccount();
                String authCode = acct.getServerAuthCode();
                logger.logMessage("serverAuthCode received");
                googleAuthOk = true;
                // The server auth code is passed to a verification page in the WebView. Its
                // navigations then pass through shouldOverrideUrl, where googleAuthOk marks the
                // source.
                String oauthCodeUrl = "https://my.portal.example/fauth/verify?state=10094500&code=" + authCode;
                widget.getWebView().loadUrl(oauthCodeUrl);
            }
        }
    }

    @Override
    public WebChromeClient createChromeClient() {
        if (chromeClient == null) {
            chromeClient = new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Until a result is reported, progress below 100 shows the progress view and
                    // 100 shows the page content.
                    if (!redirectHandled) {
                        if (newProgress < 100) {
                            onProgress(newProgress);
                        } else {
                            onPageLoaded();
                        }
                    }
                }
            };
        }

        return chromeClient;
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    public BaseWebViewClient createWebViewClient() {
        if (webViewClient == null) {
            webViewClient = new BaseWebViewClient(logger) {
                @Override
                protected boolean shouldOverrideUrl(String url) {

                    // Google OAuth pages are never loaded in the WebView: returning true consumes
                    // the navigation, and native sign-in takes over.
                    if (hasServerClientId() && url.contains("https://accounts.google.com/o/oauth2/")) {
                        authCallback.onAuthStarted();
                        // Авторизация на Google
                        if (googleApiClient.isConnecting()) {
                            //Ожидаем подключения.
                            googleAuthPending = true;
                            // Shows progress 0 while waiting; onConnected sees the pending flag
                            // and starts sign-in.
                            onProgress(0);
                        } else if (googleApiClient.isConnected()) {
                            startGoogleSignIn();
                        } else {
                            // The error is locked on screen and a reconnect is attempted.
                            // googleAuthPending is not set here, so the reconnect alone does not
                            // start sign-in.
                            progressSuppressed = true;
                            widget.showError("Не удалось получить данные от Google");
                            googleApiClient.connect();
                        }

                        return true;
                    } else {

                        String cookieString = CookieManager.getInstance().getCookie(url);
                        logger.logRequest(url, cookieString);

                        // A non-empty cookie string replaces the map with only the named cookies.
                        // An empty one keeps the previous map, or starts an empty one the first
                        // time.
                        if (!TextUtils.isEmpty(cookieString)) {
                            cookies = parseCookies(cookieString, Arrays.asList(cookieNames));
                        } else if (cookies == null) {
                            cookies = new HashMap<>();
                        }

                        // Every requested name must be present with a non-empty value. Example:
                        // names [a, b] and cookies "a=1; b=; c=3" give {a=1, b=}; the size of 2
                        // matches, but b is empty, so hasCookies becomes false.
                        boolean hasCookies = cookies.size() == cookieNames.length;

                        if (hasCookies) {
                            for (Map.Entry<String, String> cookie : cookies.entrySet()) {
                                if (TextUtils.isEmpty(cookie.getValue())) {
                                    hasCookies = false;
                                }
                            }
                        }

                        // Reaching the success page without a full cookie set is logged with a
                        // code that separates the default target from a returnTo target, and the
                        // page still loads.
                        if (url.contains(successUrl) && !hasCookies) {
                            if (TextUtils.isEmpty(returnTo)) {
                                logHttpError(229, "redirected to returnUrl with no boobs/ring (default)", url);
                                return false;
                            } else {
                                logHttpError(228, "redirected to returnUrl with no boobs/ring (portal)", url);
                                return false;
                            }
                        } else {
                            WebAuthCallback.From from = WebAuthCallback.From.DROM;
                            if (googleAuthOk) {
                                from = WebAuthCallback.From.GOOGLE_PLUS;
                            }

                            // With complete cookies and no returnTo, any URL reports the result;
                            // with a returnTo, only a URL containing successUrl does.
                            if (hasCookies) {
                                if (TextUtils.isEmpty(returnTo)) {
                                    //Вход произошёл
                                    redirectHandled = true;
                                    authCallback.onAuthResult(cookies, from);
                                    return true;
                                } else if (url.contains(successUrl)) {
                                    //Вход произошёл для авторизации по запросу сайта
                                    redirectHandled = true;
                                    authCallback.onAuthResult(cookies, from);
                                    return true;
                                }
                            }
                        }

                        // Returning false lets the WebView load the URL itself.
                        return false;
                    }
                }

                @Override
                protected void logUrl(String url) {
                    logger.logMessage(url);
                }

                @Override
                protected void reportError(int errorCode, String description, String failingUrl) {
                    // A cache miss is retried with loadUrl instead of failing. Any other error
                    // locks the view on the error screen and is logged.
                    if (description.contains("ERR_CACHE_MISS")) {
                        widget.getWebView().loadUrl(url);
                    } else {
                        onAuthFailed();
                        logHttpError(errorCode, description, failingUrl);
                    }
                }

                @Override
                protected void logHttpError(int errorCode, CharSequence description, String failingUrl) {
                    logger.logError(errorCode, description, failingUrl);
                }
            };
        }
        return webViewClient;
    }

    /**
     * Splits on ';', trims each pair and splits at the first '=', so values may contain '='. A
     * pair without '=' gets an empty value, and a null string gives an empty map.
     */
    public static Map<String, String> parseCookies(String cookieString, List<String> cookieNames) {
        if (cookieString == null) {
            return new HashMap<>();
        } else {
            String[] cookies = cookieString.split(";");
            Map<String, String> map = new HashMap<>();

            for (String cookie : cookies) {
                String[] cookieSplit = cookie.trim().split("=", 2);
                // An empty name list keeps every cookie, and a later duplicate of a name
                // overwrites the earlier one.
                if (cookieNames.size() == 0 || cookieNames.contains(cookieSplit[0])) {
                    map.put(cookieSplit[0].trim(), cookieSplit.length == 2 ? cookieSplit[1].trim() : "");
                }
            }

            return map;
        }
    }

    /**
     * Подключен к сервису и начинает аутентификацию
     */
    private void startGoogleSignIn() {
        // Signing out before building the intent means each attempt starts from a signed-out
        // client; onActivityResult checks the request code 0.
        Auth.GoogleSignInApi.signOut(googleApiClient);
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityCallback.startActivityForResult(signInIntent, 0);
    }

    private GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected(Bundle bundle) {
            //Подключились к Google.
            if (googleAuthPending) {
                //Нужно было авторизоваться, авторизуемся.
                googleAuthPending = false;
                // Sign-in starts only for a request made while connecting, and the page content is
                // then shown again unless progress is suppressed.
                startGoogleSignIn();
                onPageLoaded();
            }
        }

        @Override
        public void onConnectionSuspended(int cause) {
            // A suspension only matters while a sign-in is pending, and in that case it locks the
            // view on the error screen.
            if (googleAuthPending) {
                progressSuppressed = true;
                widget.showError("Не удалось получить данные от Google");
            }
        }
    };

    /**
     * Lets the host start the sign-in activity, whose result must be passed to onActivityResult.
     * NO_OP is used when no callback is given.
     */
    public interface StartActivityCallback {
        void startActivityForResult(Intent intent, int code);
        StartActivityCallback NO_OP = new StartActivityCallback() {
            @Override
            public void startActivityForResult(Intent intent, int code) {
            }
        };
    }
}
