/*
 * Callback through which WebAuthPresenter reports that a Google sign-in began and, later, the auth
 * cookies with their source. EMPTY ignores both and serves as the default.
 */
package ru.norlavia.auth;

import java.util.Map;

public interface WebAuthCallback {

    /** Варианты авторизации. */
    enum From {
        GOOGLE_PLUS,
        DROM
    }

    void onAuthStarted();

    void onAuthResult(Map<String, String> params, From from);

    /** Пустая реализация. */
    WebAuthCallback EMPTY = new WebAuthCallback() {

        @Override
        public void onAuthStarted() {
            // nothing to do
        }

        @Override
        public void onAuthResult(Map<String, String> params, From from) {
            // nothing to do
        }
    };

}
