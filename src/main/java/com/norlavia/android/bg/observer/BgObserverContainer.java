/*
 * Holds the observers of one key and passes each notification on to every observer in the set. An
 * observer already present, judged by equals, is not added twice, and removing one that is absent
 * does nothing. Observers are called in HashSet order, which is not the order in which they were
 * added.
 */
package com.norlavia.android.bg.observer;

import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.BgTask;

import java.util.HashSet;
import java.util.Set;

public class BgObserverContainer<T extends BgTask<V>, V> {

    protected final Set<BgObserver<T, V>> observers = new HashSet<>();

    public void add(BgObserver<T, V> observer) {
        observers.add(observer);
    }

    public void remove(BgObserver<T, V> observer) {
        observers.remove(observer);
    }

    public void notifySuccess(T task, V data) {
        // The loop runs over a copy, so an observer may add or remove observers from inside it.
        for (BgObserver<T, V> observer : new HashSet<>(observers)) {
            observer.onSuccess(task, data);
        }
    }

    public void notifyError(T task, BgError error) {
        for (BgObserver<T, V> observer : new HashSet<>(observers)) {
            observer.onError(task, error);
        }
    }

    public void notifyLoading(T task) {
        for (BgObserver<T, V> observer : new HashSet<>(observers)) {
            observer.onLoading(task);
        }
    }

    /**
     * StickyObservable reads zero here as "no one is listening" and then stores the result for the
     * next observer.
     */
    public int size() {
        return observers.size();
    }
}
