/*
 * Base for API calls: supplies the host-root base URL and an X-Auth-Token header for every
 * request.
 */
package ru.mibevia.reviews.core.api;

import com.norlavia.android.httpbox.BaseHttpModel;
import com.norlavia.android.httpbox.annotation.Header;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;

/**
 * A call to the API host: relative paths start at the host root, and the signed-in user's token
 * goes along as X-Auth-Token (no header while signed out).
 */
public abstract class BaseMethod implements BaseHttpModel {

    public static final String API_HOST = "https://api.portal.example/";

    @Header("X-Auth-Token")
    private final String authToken = App.getDependency(UserManager.class).getLogin();

    @Override
    public String getBaseUrl() {
        return API_HOST;
    }
}
