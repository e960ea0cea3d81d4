/*
 * Builds a DefaultBgRunnable for each request and gives each one the single exception listener
 * passed in here; Bg wires its resolved listener into the default executor this way.
 */
package com.norlavia.android.bg;

import com.norlavia.android.bg.observer.BgObserver;

public class DefaultBgRunnableFactory implements BgRunnableFactory {

    private final BgExceptionListener exceptionListener;

    public DefaultBgRunnableFactory(BgExceptionListener exceptionListener) {
        this.exceptionListener = exceptionListener;
    }

    @Override
    public <T extends BgTask<V>, V> BgRunnable<T, V> createRunnable(T task, BgObserver<T, V> observer, Object key,
                                                                    BgRunnableCallback callback, boolean loggingEnabled) {

        return new DefaultBgRunnable<>(task, observer, key, callback, loggingEnabled, exceptionListener);
    }
}
