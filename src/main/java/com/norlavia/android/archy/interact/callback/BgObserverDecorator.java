/*
 * Forwards each of the three task events unchanged to a wrapped observer, so a subclass can
 * override one event and call super to keep the forwarding.
 */
package com.norlavia.android.archy.interact.callback;

import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.BgTask;
import com.norlavia.android.bg.observer.BgObserver;

/**
 * Class, that delegates all callback calls to decorated observer. Shouldn't be used directly.
 */
public abstract class BgObserverDecorator<T extends BgTask<V>, V> implements BgObserver<T, V> {

    /**
     * Set once in the constructor; if it is null, every forwarded call throws.
     */
    protected final BgObserver<T, V> observer;

    public BgObserverDecorator(BgObserver<T, V> observer) {
        this.observer = observer;
    }

    @Override
    public void onError(T task, BgError error) {
        observer.onError(task, error);
    }

    @Override
    public void onSuccess(T task, V result) {
        observer.onSuccess(task, result);
    }

    @Override
    public void onLoading(T task) {
        observer.onLoading(task);
    }
}
