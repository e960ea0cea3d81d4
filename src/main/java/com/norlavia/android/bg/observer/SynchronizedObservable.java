/*
 * Runs registration, removal and notifier creation on the delegate under one private lock, and
 * wraps each notifier so its callbacks take the same lock. Observers run inside those callbacks
 * while the lock is held, so a registration from another thread waits until delivery finishes.
 */
package com.norlavia.android.bg.observer;

import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.BgTask;

/**
 * Wrapper that guards an observable and its notifiers with a single lock.
 */
public class SynchronizedObservable implements BgObservable {

    /**
     * There is one lock per wrapper, so two wrappers around the same delegate do not block each
     * other.
     */
    private final Object lock = new Object();

    private final BgObservable delegate;

    public SynchronizedObservable(BgObservable delegate) {
        this.delegate = delegate;
    }

    @Override
    public <T extends BgTask<V>, V> void addObserver(Object key, BgObserver<T, V> observer) {
        synchronized (lock) {
            delegate.addObserver(key, observer);
        }
    }

    @Override
    public <T extends BgTask<V>, V> void removeObserver(Object key, BgObserver<T, V> observer) {
        synchronized (lock) {
            delegate.removeObserver(key, observer);
        }
    }

    @Override
    public <T extends BgTask<V>, V> BgObserver<T, V> notifier(Object key) {
        synchronized (lock) {
            return new SynchronizedNotifier<>(delegate.notifier(key));
        }
    }

    /**
     * The class is non-static so it can reach the outer lock. Java monitors are reentrant, so an
     * observer that changes registrations on this wrapper from inside a callback does not
     * deadlock.
     */
    private class SynchronizedNotifier<T extends BgTask<V>, V> implements BgObserver<T, V> {

        /**
         * This field shadows the outer delegate; in this class it is the wrapped notifier.
         */
        private final BgObserver<T, V> delegate;

        public SynchronizedNotifier(BgObserver<T, V> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onError(T task, BgError error) {
            synchronized (lock) {
                delegate.onError(task, error);
            }
        }

        @Override
        public void onSuccess(T task, V data) {
            synchronized (lock) {
                delegate.onSuccess(task, data);
            }
        }

        @Override
        public void onLoading(T task) {
            synchronized (lock) {
                delegate.onLoading(task);
            }
        }

    }
}
