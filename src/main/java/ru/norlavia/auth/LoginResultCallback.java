/*
 * Receives the parsed user together with the auth parameters and the source that produced it.
 */
package ru.norlavia.auth;

import java.util.Map;

public interface LoginResultCallback<T extends DromUserInfo> {
    void onLoginResult(T userInfo, Map<String, String> authParams, WebAuthCallback.From from);
}
