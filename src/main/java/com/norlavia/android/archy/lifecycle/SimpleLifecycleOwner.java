package com.norlavia.android.archy.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Pure lifecycle owner, driven by events passed to {@link #handleEvent(Lifecycle.Event)}.
 *
 * @see LifecycleProxy
 */
public class SimpleLifecycleOwner implements LifecycleOwner {

    private LifecycleRegistry registry = new LifecycleRegistry(this);

    /**
     * The registry moves to the state this event leads to and notifies its observers.
     */
    public void handleEvent(Lifecycle.Event event) {
        registry.handleLifecycleEvent(event);
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
