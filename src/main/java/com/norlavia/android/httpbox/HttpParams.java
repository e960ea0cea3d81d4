/*
 * Describes a set of named parameters that can be turned into a URI against a base URL or appended
 * to an existing URI. Each parameter's key splits into parts flagged as encoded or optional.
 */
package com.norlavia.android.httpbox;

import android.net.Uri;

import java.util.List;

public interface HttpParams {

    Uri toUri(String baseUrl);

    Uri appendTo(Uri uri);

    String getPath();

    Parameter[] getParameters();

    HttpParams add(Parameter parameter);

    HttpParams add(String key, Object value);

    HttpParams addAll(Parameter... parameters);

    interface Parameter {

        String getName();

        Object getValue();

        List<KeyPart> getKeyParts();
    }

    interface KeyPart {

        String getName();

        boolean isEncoded();

        boolean isOptional();
    }
}
