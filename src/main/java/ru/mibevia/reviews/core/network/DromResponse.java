/*
 * Server reply envelope: data carries the payload, and code is what DromParser passes on when
 * success is false.
 */
package ru.mibevia.reviews.core.network;

import androidx.annotation.Keep;

@Keep
public class DromResponse<T>
{
    public T data;

    /* Маркер успешности запроса */
    public boolean success;

    public int code;

    public String message;

    public float time;

    public String version;
}
