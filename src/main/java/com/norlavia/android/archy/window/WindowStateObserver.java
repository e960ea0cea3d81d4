package com.norlavia.android.archy.window;

import android.content.res.Configuration;

import androidx.annotation.NonNull;

/**
 * Callbacks for state change notification of a [window] container
 */
public interface WindowStateObserver {

    /**
     * Both callbacks default to no-ops, so an observer overrides only the ones it needs.
     */
    default void onConfigurationChanged(@NonNull Configuration config) { }

    default void onFocusChanged(boolean focus) { };

}
