/*
 * Immutable value for one segment of a parameter key: a name plus two flags that control how
 * HttpParameter.getName renders the segment. Equality and hashing combine the name and both flags,
 * so two parts with the same name but different flags are different keys.
 */
package com.norlavia.android.httpbox.param;

import com.norlavia.android.httpbox.HttpParams;

public class HttpKeyPart implements HttpParams.KeyPart
{
    private final String name;
    private final boolean array;
    private final boolean bracketed;

    public HttpKeyPart(
        final String name
        , final boolean array
        , final boolean bracketed
    )
    {
        this.name = name;
        this.array = array;
        this.bracketed = bracketed;
    }

    @Override
    public String getName()
    {
        return name;
    }

    /**
     * Reports the array flag given at construction; HttpParameter.getName appends "[]" after a
     * part for which this is true.
     */
    @Override
    public boolean isEncoded()
    {
        return array;
    }

    /**
     * Reports the bracketed flag; HttpParameter.getName wraps the part's name in "[" and "]" when
     * this is true.
     */
    @Override
    public boolean isOptional()
    {
        return bracketed;
    }

    @Override
    public boolean equals(final Object o)
    {
        if (this == o) {
            return true;
        }

        if (!(o instanceof HttpKeyPart)) {
            return false;
        }

        final HttpKeyPart part = (HttpKeyPart) o;

        if (array != part.array) {
            return false;
        }

        if (bracketed != part.bracketed) {
            return false;
        }

        // The name is dereferenced here and in hashCode, so a part built with a null name makes
        // both calls throw NullPointerException.
        return name.equals(part.name);
    }

    @Override
    public int hashCode()
    {
        int result = name.hashCode();

        result = 31 * result + (array ? 1 : 0);
        result = 31 * result + (bracketed ? 1 : 0);

        return result;
    }
}
