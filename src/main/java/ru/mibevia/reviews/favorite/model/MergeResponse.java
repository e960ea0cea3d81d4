/*
 * Single-field response holding a message string; @Keep shields it from code shrinking.
 */
package ru.mibevia.reviews.favorite.model;

import androidx.annotation.Keep;

@Keep
public class MergeResponse {
    public String message;
}
