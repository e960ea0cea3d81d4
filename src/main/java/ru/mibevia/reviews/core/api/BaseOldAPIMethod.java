/*
 * Points calls of this type at the v1.1/ path under API_HOST.
 */
package ru.mibevia.reviews.core.api;

/**
 * A call to the previous API version, still used for the review constants.
 */
public abstract class BaseOldAPIMethod extends BaseMethod {

    @Override
    public String getBaseUrl() {
        return API_HOST + "v1.1/";
    }
}
