/*
 * Callback that startSession invokes on each session start; shouldReset is also false on the very
 * first session.
 */
package ru.mibevia.reviews.core.session;

/**
 * Told when an app session starts; shouldReset is true on the first session after an app update.
 */
public interface SessionListener {
    void onSessionStarted(boolean shouldReset);
}
