/*
 * Checked exception whose message joins a server error code and its text.
 */
package ru.mibevia.reviews.favorite.exception;

import java.util.Locale;

public class FavoritesException extends Exception {
    public FavoritesException(int code, String message) {
        super(String.format(Locale.US,"Error with code %d: %s", code, message));
    }
}
