/*
 * Generic envelope pairing a success flag, code and message with a payload.
 */
package ru.mibevia.reviews.reviews.model;

import androidx.annotation.Keep;

@Keep
public class ReviewsResponse<T> {
    public boolean success;
    public int code;
    public String message;
    public T data;
}
