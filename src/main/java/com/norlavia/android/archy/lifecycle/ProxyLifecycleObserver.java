/*
 * Turns each callback of the default observer interface into the matching lifecycle event and
 * hands it to a proxy, which replays it on its own owner.
 */
package com.norlavia.android.archy.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Proxy observer, that forwards lifecycle events of the observed owner to a {@link LifecycleProxy}.
 *
 * @see SimpleLifecycleOwner
 * @see LifecycleProxy
 */
public class ProxyLifecycleObserver implements DefaultLifecycleObserver {

    /**
     * The owner argument of each callback is ignored; every event goes to the one proxy given at
     * construction.
     */
    private LifecycleProxy proxy;

    public ProxyLifecycleObserver(LifecycleProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        proxy.dispatchEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        proxy.dispatchEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        proxy.dispatchEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        proxy.dispatchEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        proxy.dispatchEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Forwarding destroy makes the proxy detach this observer from the wrapped lifecycle.
        proxy.dispatchEvent(Lifecycle.Event.ON_DESTROY);
    }
}
