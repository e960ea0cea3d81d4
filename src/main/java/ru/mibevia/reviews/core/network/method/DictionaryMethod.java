/*
 * Describes a GET request to dictionary/thesaurus that sends the caller's version string as the
 * If-Modified-Since header.
 */
package ru.mibevia.reviews.core.network.method;

import com.norlavia.android.httpbox.annotation.GET;
import com.norlavia.android.httpbox.annotation.Header;

import ru.mibevia.reviews.core.api.BaseMethod;

@GET("dictionary/thesaurus")
public class DictionaryMethod extends BaseMethod {

    @Header("If-Modified-Since")
    public final String version;

    public DictionaryMethod(String version) {
        this.version = version;
    }
}
