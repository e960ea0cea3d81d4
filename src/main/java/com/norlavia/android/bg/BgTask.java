package com.norlavia.android.bg;

/**
 * Under DefaultBgRunnable, throw BgTaskException to hand a specific BgError to the observer.
 * Anything else goes to the exception listener and is reported as code -1.
 */
public interface BgTask<V> {

    /**
     * Blocking method. Executes a heavy procedure on a background thread.
     *
     * @return Result of a task execution.
     * @throws Exception when something goes wrong.
     */
    V call() throws Exception;
}
