/*
 * Keeps one BgObserverContainer per key and sends notifications to the observers under that key. A
 * container is created the first time any add, remove or notify call names a key, and it is never
 * dropped. The notifier returned for a key routes each callback back into notifySuccess,
 * notifyLoading or notifyError, so a subclass that overrides them also changes what notifiers do.
 * When logging is on, each notification writes one debug line under the tag "bg" before any
 * observer runs.
 */
package com.norlavia.android.bg.observer;

import android.util.Log;

import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.BgTask;

import java.util.HashMap;
import java.util.Map;

public class OnDemandObservable implements BgObservable {

    /**
     * The raw container type lets one map hold containers for any task and value types.
     * containerFor casts them back unchecked, so callers must use the same T and V for a given
     * key.
     */
    private Map<Object, BgObserverContainer> containers = new HashMap<>();
    protected final boolean logging;

    public OnDemandObservable(boolean logging) {
        this.logging = logging;
    }

    protected <T extends BgTask<V>, V> BgObserverContainer<T, V> containerFor(Object key) {
        // В большинстве случаев его создавать не надо, но надо проверить на null
        // чтобы избежать слишком часто вызывать блокировку.
        BgObserverContainer container = containers.get(key);
        if (container == null) {
            synchronized (this) {
                // надо проверить еще раз, тк контейнер мог быть создан,
                // пока ожидали блокировку.
                container = containers.get(key);
                if (container == null) {
                    container = new BgObserverContainer();
                    containers.put(key, container);
                }
            }
        }

        return container;
    }

    @Override
    public <T extends BgTask<V>, V> void addObserver(Object key, BgObserver<T, V> observer) {
        this.<T, V>containerFor(key).add(observer);
    }

    @Override
    public <T extends BgTask<V>, V> void removeObserver(Object key, BgObserver<T, V> observer) {
        // Removing under a key that was never used still creates and stores an empty container for
        // it.
        this.<T, V>containerFor(key).remove(observer);
    }

    @Override
    public <T extends BgTask<V>, V> BgObserver<T, V> notifier(Object key) {
        // Each call returns a new notifier holding only the observable and the key, so observers
        // added after it was made still get its callbacks.
        return new KeyNotifier<>(this, key);
    }

    public <T extends BgTask<V>, V> void notifySuccess(Object key, T task, V data) {
        log("NotifySuccess", key, task, data);
        this.<T, V>containerFor(key).notifySuccess(task, data);
    }

    public <T extends BgTask<V>, V> void notifyLoading(Object key, T task) {
        log("NotifyLoading", key, task, null);
        this.<T, V>containerFor(key).notifyLoading(task);
    }

    public <T extends BgTask<V>, V> void notifyError(Object key, T task, BgError error) {
        log("NotifyError", key, task, error);
        this.<T, V>containerFor(key).notifyError(task, error);
    }

    <T extends BgTask<V>, V> void log(String action, Object key, T task, Object note) {
        if (logging) {
            // The task must be non-null while logging is on, because getClass is called on it.
            String taskName = task.getClass().getSimpleName();
            StringBuilder text = new StringBuilder();
            text.append("[OBSERVABLE] ").append(action)
                    .append(" '").append(taskName).append("'")
                    .append(" with key '").append(String.valueOf(key)).append("'.");
            // Loading passes a null note, so its line ends after the key; for example, action
            // NotifyLoading, a task of class Foo and key 7 give "[OBSERVABLE] NotifyLoading 'Foo'
            // with key '7'.".
            if (note != null) {
                text.append(" Data = ").append(String.valueOf(note));
            }

            Log.d("bg", text.toString());
        }
    }

    private static class KeyNotifier<T extends BgTask<V>, V> implements BgObserver<T, V> {

        private final OnDemandObservable observable;

        private final Object key;

        public KeyNotifier(OnDemandObservable observable, Object key) {
            this.observable = observable;
            this.key = key;
        }

        @Override
        public void onError(T task, BgError error) {
            observable.notifyError(key, task, error);
        }

        @Override
        public void onSuccess(T task, V data) {
            observable.notifySuccess(key, task, data);
        }

        @Override
        public void onLoading(T task) {
            observable.notifyLoading(key, task);
        }
    }

}
