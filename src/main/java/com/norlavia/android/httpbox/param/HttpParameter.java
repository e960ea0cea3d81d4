/*
 * A parameter is an ordered list of key parts plus a value, and its name is rendered by joining
 * the parts in order. The name-and-value constructor makes one plain part. The list constructor
 * stores the caller's list itself, as HttpParameterBuilder.build passes it, so later changes to
 * that list show up in getName.
 */
package com.norlavia.android.httpbox.param;

import com.norlavia.android.httpbox.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class HttpParameter implements HttpParams.Parameter
{
    private final List<HttpParams.KeyPart> keyParts;
    private final Object value;

    public HttpParameter(
        final String name
        , final Object value
    )
    {
        this.keyParts = new ArrayList<HttpParams.KeyPart>(1);
        this.keyParts.add(new HttpKeyPart(name, false, false));
        this.value = value;
    }

    public HttpParameter(
        final List<HttpParams.KeyPart> keyParts
        , final Object value
    )
    {
        this.keyParts = keyParts;
        this.value = value;
    }

    @Override
    public List<HttpParams.KeyPart> getKeyParts()
    {
        return keyParts;
    }

    @Override
    public String getName()
    {
        // Parts are rendered in order, so the first part is normally the plain root. For example,
        // ("user", array false, bracketed false), ("address", false, true) and ("tags", true,
        // true) give "user[address][tags][]".
        final StringBuilder builder = new StringBuilder();

        for (final HttpParams.KeyPart part : keyParts) {
            if (part.isOptional()) {
                builder.append("[").append(part.getName()).append("]");
            }
            else {
                builder.append(part.getName());
            }

            if (part.isEncoded()) {
                builder.append("[]");
            }
        }

        return builder.toString();
    }

    @Override
    public Object getValue()
    {
        return value;
    }

    @Override
    public String toString()
    {
        // The value is printed raw here, not URL-encoded as in ListHttpParams.getPath.
        return getName() + '=' + value;
    }
}
