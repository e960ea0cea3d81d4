/*
 * Describes the GET request for the dictionary: the previous version travels as an
 * If-Modified-Since header and name lists the sections to return.
 */
package com.norlavia.android.dictionary.bulls;

import com.norlavia.android.httpbox.annotation.GET;
import com.norlavia.android.httpbox.annotation.Header;
import com.norlavia.android.httpbox.annotation.Query;

@GET("https://api.classifieds.example/v1.2/bulls/dictionary")
public class DictionaryBullsMethod {

    @Header("If-Modified-Since")
    public final String version;

    @Query
    public final String[] name;

    public DictionaryBullsMethod(String version) {
        // Requests all four sections that DictionaryBullsLoader.parse reads.
        this(version, new String[] { "firm", "model", "region", "city" });
    }

    public DictionaryBullsMethod(String version, String[] name) {
        this.version = version;
        this.name = name;
    }

}
