/*
 * Fans out the results of one task class to a set of observers, forwarding only between onResume
 * and onPause of the given Lifecycle. A single forwarding observer is what gets attached to the
 * on-demand and sticky observables under the task class. Observers added here stay in the set
 * whatever the lifecycle does; they simply receive no calls while paused.
 */
package com.norlavia.android.archy.interact;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.norlavia.android.bg.Bg;
import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.BgTask;
import com.norlavia.android.bg.observer.BgObserver;

import java.util.HashSet;
import java.util.Set;

@Deprecated
public class SingleBgTaskInteractor<T extends BgTask<V>, V> implements DefaultLifecycleObserver {

    private final Bg bg;
    private final Class<T> taskClass;
    private final Lifecycle lifecycle;

    private final Set<BgObserver<T, V>> observers = new HashSet<>();

    private final BgObserver<T, V> forwardingObserver = new BgObserver<T, V>() {
        @Override
        public void onError(T task, BgError error) {
            // Iterates over a copy so a callback can add or remove observers without causing a
            // ConcurrentModificationException in this loop.
            for (BgObserver<T, V> observer : new HashSet<>(observers)) {
                observer.onError(task, error);
            }
        }

        @Override
        public void onSuccess(T task, V result) {
            for (BgObserver<T, V> observer : new HashSet<>(observers)) {
                observer.onSuccess(task, result);
            }
        }

        @Override
        public void onLoading(T task) {
            for (BgObserver<T, V> observer : new HashSet<>(observers)) {
                observer.onLoading(task);
            }
        }
    };

    public SingleBgTaskInteractor(Bg bg, Class<T> taskClass, Lifecycle lifecycle) {
        this.bg = bg;
        this.taskClass = taskClass;
        this.lifecycle = lifecycle;

        // Registers itself, so forwarding follows the onResume and onPause callbacks below.
        this.lifecycle.addObserver(this);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        // Keyed by the task class, the same key the notifier in executeTask uses.
        bg.getOnDemandObservable().addObserver(taskClass, forwardingObserver);
        bg.getStickyObservable().addObserver(taskClass, forwardingObserver);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        bg.getOnDemandObservable().removeObserver(taskClass, forwardingObserver);
        bg.getStickyObservable().removeObserver(taskClass, forwardingObserver);
    }

    public void addObserver(BgObserver<T, V> observer) {
        this.observers.add(observer);
    }

    public void removeObserver(BgObserver<T, V> observer) {
        this.observers.remove(observer);
    }

    public void executeTask(T task) {
        // Publishes through the on-demand observable under the task class, the key the forwarding
        // observer listens on.
        bg.getTaskExecutor().execute(task,
                bg.getOnDemandObservable().notifier(taskClass));
    }
}
