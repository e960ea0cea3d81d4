/*
 * Points calls of this type at API_HOST plus v1.2/.
 */
package ru.mibevia.reviews.core.api;

/**
 * A call to the current API version.
 */
public abstract class BaseCurrentAPIMethod extends BaseMethod {

    @Override
    public String getBaseUrl() {
        return API_HOST + "v1.2/";
    }
}
