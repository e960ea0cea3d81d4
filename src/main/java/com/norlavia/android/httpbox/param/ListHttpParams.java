/*
 * Ordered, duplicate-allowing collection of parameters with two renderings. getPath builds an
 * "&"-joined query string with URL-encoded values. appendTo and toUri add each pair to an android
 * Uri instead. Both keep insertion order.
 */
package com.norlavia.android.httpbox.param;

import android.net.Uri;

import com.norlavia.android.httpbox.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListHttpParams implements HttpParams
{
    private final List<Parameter> parameters = new ArrayList<Parameter>();

    @Override
    public HttpParams add(
        final String name
        , final Object value
    )
    {
        // Null values are dropped only in this name/value overload; add(Parameter) and addAll keep
        // whatever they are given.
        if (value == null) {
            return this;
        }

        parameters.add(new HttpParameter(name, value));

        return this;
    }

    @Override
    public HttpParams add(final Parameter parameter)
    {
        parameters.add(parameter);

        return this;
    }

    @Override
    public HttpParams addAll(final Parameter... parameters)
    {
        this.parameters.addAll(Arrays.asList(parameters));

        return this;
    }

    @Override
    public Parameter[] getParameters()
    {
        // The result is a new array, so changing it leaves the stored list as it was.
        return parameters.toArray(new Parameter[parameters.size()]);
    }

    @Override
    public String getPath()
    {
        final StringBuilder builder = new StringBuilder();

        // Only values are encoded, and names go in raw, so nested names keep literal brackets. For
        // example, "q"="a b" and "page"=2 give "q=a+b&page=2".
        for (final Parameter parameter : parameters) {
            builder.append(parameter.getName());
            builder.append('=');
            // String.valueOf turns a null value into the text "null" before encoding.
            builder.append(urlEncode(String.valueOf(parameter.getValue())));
            builder.append('&');
        }

        // This strips the trailing '&'; an empty list yields "".
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }

    @Override
    public Uri toUri(final String path)
    {
        return appendTo(Uri.parse(path));
    }

    @Override
    public Uri appendTo(final Uri uri)
    {
        final Uri.Builder builder = uri.buildUpon();

        // Uri.Builder.appendQueryParameter encodes both key and value itself, so bracketed names
        // come out percent-encoded here, unlike in getPath.
        for (final Parameter parameter : parameters) {
            builder.appendQueryParameter(
                parameter.getName()
                , String.valueOf(parameter.getValue())
            );
        }

        return builder.build();
    }

    private String urlEncode(final String value)
    {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        }
        catch (final UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so the checked exception is only rewrapped
            // as unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString()
    {
        return String.valueOf(parameters);
    }
}
