/*
 * Builds nested parameter keys such as "user[address][city]". The constructor sets the unbracketed
 * root part, and addKeyParts grafts another key's parts beneath it. The first grafted part is
 * forced to be bracketed, and the parts after it are copied as they are. build pairs the collected
 * parts with a value.
 */
package com.norlavia.android.httpbox.param;

import com.norlavia.android.httpbox.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class HttpParameterBuilder
{
    private final List<HttpParams.KeyPart> keyParts;

    public HttpParameterBuilder(
        final String name
        , final boolean array
    )
    {
        this.keyParts = new ArrayList<HttpParams.KeyPart>();
        this.keyParts.add(new HttpKeyPart(name, array, false));
    }

    public HttpParameterBuilder addKeyParts(final List<HttpParams.KeyPart> keyParts)
    {
        // A null or empty list is a no-op, so the array check below is skipped and even an array
        // root accepts it.
        if (keyParts == null || keyParts.size() == 0) {
            return this;
        }

        // This check must run before anything is appended: a sub-key after an array part
        // ("tags[]") is refused with IllegalArgumentException.
        ensureNotArray();

        final HttpParams.KeyPart headPart = keyParts.get(0);
        // The head part is re-created with bracketed set to true, keeping its array flag, so it
        // renders as "[name]". For example, root "user" plus [("city", false, false)] renders as
        // "user[city]".
        this.keyParts.add(new HttpKeyPart(headPart.getName(), headPart.isEncoded(), true));

        if (keyParts.size() > 1) {
            for (int i = 1; i < keyParts.size(); i++) {
                this.keyParts.add(keyParts.get(i));
            }
        }

        return this;
    }

    public HttpParameter build(final Object value)
    {
        // The builder's own list is handed over, so calling addKeyParts after build also changes
        // the names of parameters already built.
        return new HttpParameter(keyParts, value);
    }

    private void ensureNotArray()
    {
        if (this.keyParts.get(this.keyParts.size() - 1).isEncoded()) {
            throw new IllegalArgumentException("Нельзя добавить еще параметров, т.к. последний параметр был array");
        }
    }
}
