/*
 * Lifecycle phases an observer can ask to be attached during.
 */
package com.norlavia.android.archy.interact;

public enum LifecycleState {
    CREATED,
    STARTED,
    RESUMED
}
