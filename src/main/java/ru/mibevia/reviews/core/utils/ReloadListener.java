/*
 * Callback with a single no-argument reload notification.
 */
package ru.mibevia.reviews.core.utils;

public interface ReloadListener {

    void onReload();

}
