/*
 * Back controller that keeps a list of callbacks and asks them newest first, but only while its
 * lifecycle is at least STARTED. It empties the list when that lifecycle is destroyed.
 */
package com.norlavia.android.archy.controller.back;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class LifecycleAwareBackButtonController implements BackButtonController {

    private final Lifecycle lifecycle;
    /**
     * Newest callback sits at index 0.
     */
    private final List<BackPressedCallback> callbacks = new ArrayList<>();

    public LifecycleAwareBackButtonController(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;

        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                callbacks.clear();
            }
        });
    }

    @Override
    public void addCallback(BackPressedCallback callback) {
        // Inserting at 0 reverses registration order: after adding A then B, B is asked first.
        // Adding the same callback twice gives two entries.
        callbacks.add(0, callback);
    }

    @Override
    public void removeCallback(BackPressedCallback callback) {
        // Removes one matching entry; a callback that is not in the list is ignored.
        callbacks.remove(callback);
    }

    @Override
    public boolean handleOnBackPressed() {
        // Below STARTED, every press is reported as unhandled.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            // Iterates a copy so callbacks may add or remove callbacks during dispatch; the first
            // one returning true stops the loop.
            for (BackPressedCallback callback : new ArrayList<>(callbacks)) {
                if (callback.handleOnBackPressed()) {
                    return true;
                }
            }
        }

        return false;
    }
}
