/*
 * Favorite stores these constants by name, so renaming one breaks stored values.
 */
package ru.mibevia.reviews.favorite.model;

import androidx.annotation.Keep;

@Keep
public enum SyncStatusType {
    ADD, SYNCED, SYNCING, DELETE;
}
