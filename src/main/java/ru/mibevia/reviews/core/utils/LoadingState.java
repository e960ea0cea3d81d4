/*
 * Immutable pair of an integer status and an optional BgError. The one-argument constructor leaves
 * the error null.
 */
package ru.mibevia.reviews.core.utils;

import com.norlavia.android.bg.BgError;

public class LoadingState {

    public final int status;

    public final BgError error;

    public LoadingState(int status) {
        this(status, null);
    }

    public LoadingState(int status, BgError error) {
        this.status = status;
        this.error = error;
    }
}
