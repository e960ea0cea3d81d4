/*
 * Gives callers one key-based entry point to a Bg container. Observers are registered under a key
 * on both the on-demand and the sticky observable. Tasks run on the container's executor, with the
 * chosen observable's notifier for that key as their observer. Which observable reports a task
 * depends only on whether execute or executeSticky started it.
 */
package com.norlavia.android.bg;

import android.util.Log;

import androidx.annotation.NonNull;

import com.norlavia.android.bg.observer.BgObserver;

public class BgInteractor {

    private final Bg bg;

    public BgInteractor(@NonNull Bg bg) {
        this.bg = bg;
    }

    /**
     * Uses the shared Bg singleton, creating it if needed.
     */
    public BgInteractor() {
        this(Bg.getInstance());
    }

    public void register(@NonNull Object key, @NonNull BgObserver bgObserver) {
        log("[INTERACTOR] Registered key '" + key + "'");

        bg.getOnDemandObservable().addObserver(key, bgObserver);
        bg.getStickyObservable().addObserver(key, bgObserver);
    }

    public void unregister(@NonNull Object key, @NonNull BgObserver bgObserver) {
        log("[INTERACTOR] Unregistered key '" + key + "'");

        bg.getOnDemandObservable().removeObserver(key, bgObserver);
        bg.getStickyObservable().removeObserver(key, bgObserver);
    }

    public <T extends BgTask<V>, V> void execute(@NonNull T task, @NonNull Object key) {
        log("[INTERACTOR] Executing '" + task.getClass().getSimpleName() + "' with key '" + key + "'");

        // notifier(key) supplies the BgObserver that the executor attaches to the task; the key is
        // also passed to the executor.
        bg.getTaskExecutor().executeWithKey(task, bg.getOnDemandObservable().notifier(key), key);
    }

    public <T extends BgTask<V>, V> void executeSticky(@NonNull T task, @NonNull Object key) {
        log("[INTERACTOR] Executing (sticky) " + task.getClass().getSimpleName() + "' with key '" + key + "'");

        bg.getTaskExecutor().executeWithKey(task, bg.getStickyObservable().notifier(key), key);
    }

    void log(String msg) {
        if (bg.isLoggingEnabled()) {
            Log.d("bg", msg);
        }
    }
}
