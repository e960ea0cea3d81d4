/*
 * Mirrors another lifecycle through a private owner. The wrapped lifecycle's events arrive through
 * a proxy observer and are replayed into the owner's registry, where the observers added here are
 * registered. On destroy, every observer added here is removed and the proxy stops listening, so
 * the proxy detaches itself and everything it registered.
 */
package com.norlavia.android.archy.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import java.util.HashSet;
import java.util.Set;

/**
 * Lifecycle proxy.
 * Forwards observers to a simple lifecycle owner and detaches them when destroyed.
 */
public class LifecycleProxy extends Lifecycle {

    /**
     * Tracks the observers added here so they can all be removed together on destroy.
     */
    private Set<LifecycleObserver> observers;
    private SimpleLifecycleOwner owner;
    private ProxyLifecycleObserver proxyObserver;
    private androidx.lifecycle.Lifecycle lifecycle;

    public LifecycleProxy(androidx.lifecycle.Lifecycle lifecycle) {
        this.observers = new HashSet<>();
        this.owner = new SimpleLifecycleOwner();
        this.proxyObserver = new ProxyLifecycleObserver(this);
        this.lifecycle = lifecycle;
        lifecycle.addObserver(proxyObserver);
    }

    @Override
    public synchronized void addObserver(LifecycleObserver observer) {
        observers.add(observer);
        owner.getLifecycle().addObserver(observer);
    }

    @Override
    public synchronized void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
        owner.getLifecycle().removeObserver(observer);
    }

    @Override
    public State getCurrentState() {
        return owner.getLifecycle().getCurrentState();
    }

    void dispatchEvent(Event event) {
        owner.handleEvent(event);

        // The owner handles ON_DESTROY first, so observers see that event before they are removed.
        if (event == Event.ON_DESTROY) {
            removeAllObservers();
            lifecycle.removeObserver(proxyObserver);
        }
    }

    private void removeAllObservers() {
        synchronized (this) {
            for (LifecycleObserver observer : observers) {
                owner.getLifecycle().removeObserver(observer);
            }
            observers.clear();
        }
    }
}
