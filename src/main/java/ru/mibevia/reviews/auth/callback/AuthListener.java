/*
 * Declares one no-argument callback, onAuthChanged, with no implementation here.
 */
package ru.mibevia.reviews.auth.callback;

public interface AuthListener {
    void onAuthChanged();
}
