/*
 * Runs background tasks through the Bg executor and attaches result observers to its on-demand and
 * sticky observables only while a Lifecycle is in the state each observer asked for. The builder
 * from observeTask or observeTaskFor collects callbacks and, on build, calls addObserver. That
 * method attaches at once if the lifecycle has already reached the state, then records a tuple.
 * The lifecycle observer walks the tuples on each callback, attaching on the entering event and
 * detaching on the matching leaving event. Tasks publish through a notifier keyed by their class
 * or a tag, the same kind of key an observer's owner carries.
 */
package com.norlavia.android.archy.interact;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.norlavia.android.archy.interact.callback.CompositeBgObserver;
import com.norlavia.android.archy.interact.callback.ErrorCallback;
import com.norlavia.android.archy.interact.callback.EventFilter;
import com.norlavia.android.archy.interact.callback.FilteredBgObserver;
import com.norlavia.android.archy.interact.callback.LoadingCallback;
import com.norlavia.android.archy.interact.callback.SuccessCallback;
import com.norlavia.android.bg.Bg;
import com.norlavia.android.bg.BgTask;
import com.norlavia.android.bg.observer.BgObserver;

import java.util.ArrayList;
import java.util.List;

public class BgInteractor {

    /**
     * Grows with each build, and every lifecycle callback scans the whole list for tuples whose
     * state matches that callback.
     */
    private final List<ObserverTuple> observerTuples = new ArrayList<>();
    /**
     * Callbacks pair up by state: onCreate attaches and onDestroy detaches CREATED tuples,
     * onStart and onStop handle STARTED, onResume and onPause handle RESUMED.
     */
    private DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onCreate(LifecycleOwner owner) {
            for (ObserverTuple tuple : observerTuples) {
                if (tuple.state == LifecycleState.CREATED) {
                    attachObserver(tuple.owner, tuple.observer);
                }
            }
        }

        @Override
        public void onStart(LifecycleOwner owner) {
            for (ObserverTuple tuple : observerTuples) {
                if (tuple.state == LifecycleState.STARTED) {
                    attachObserver(tuple.owner, tuple.observer);
                }
            }
        }

        @Override
        public void onResume(LifecycleOwner owner) {
            for (ObserverTuple tuple : observerTuples) {
                if (tuple.state == LifecycleState.RESUMED) {
                    attachObserver(tuple.owner, tuple.observer);
                }
            }
        }

        @Override
        public void onPause(LifecycleOwner owner) {
            for (ObserverTuple tuple : observerTuples) {
                if (tuple.state == LifecycleState.RESUMED) {
                    detachObserver(tuple.owner, tuple.observer);
                }
            }
        }

        @Override
        public void onStop(LifecycleOwner owner) {
            for (ObserverTuple tuple : observerTuples) {
                if (tuple.state == LifecycleState.STARTED) {
                    detachObserver(tuple.owner, tuple.observer);
                }
            }
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            for (ObserverTuple tuple : observerTuples) {
                if (tuple.state == LifecycleState.CREATED) {
                    detachObserver(tuple.owner, tuple.observer);
                }
            }
        }
    };

    private final Bg bg;
    private final Lifecycle lifecycle;

    public BgInteractor(Bg bg, Lifecycle lifecycle) {
        this.bg = bg;
        this.lifecycle = lifecycle;

        // The list is empty at construction, so the catch-up callbacks delivered on subscription
        // attach nothing; observers added later rely on the check in addObserver.
        this.lifecycle.addObserver(lifecycleObserver);
    }

    public <T extends BgTask<V>, V> BgObserverBuilder<T, V> observeTask(Class<T> taskClass) {
        // The task class itself becomes the owner key, matching the notifier key used by
        // executeTask and executeTaskAlt.
        return new BgObserverBuilder<>(this, taskClass);
    }

    public <T extends BgTask<V>, V> BgObserverBuilder<T, V> observeTaskFor(Class<T> taskClass, Object owner) {
        // The given owner becomes the key, matching a tag passed to executeTaskFor or
        // executeTaskAltFor.
        return new BgObserverBuilder<>(this, owner);
    }

    public void executeTask(BgTask task) {
        // Results go through the on-demand observable, keyed by the task's runtime class, so a
        // subclass instance is keyed by the subclass rather than by the class an observer passed.
        bg.getTaskExecutor().execute(
                task, bg.getOnDemandObservable().notifier(task.getClass()));
    }

    public void executeTaskFor(BgTask task, Object tag) {
        bg.getTaskExecutor().execute(
                task, bg.getOnDemandObservable().notifier(tag));
    }

    public void executeTaskAlt(BgTask task) {
        // Same as executeTask but publishes through the sticky observable; observers are attached
        // to both, so either route reaches them.
        bg.getTaskExecutor().execute(
                task, bg.getStickyObservable().notifier(task.getClass()));
    }

    public void executeTaskAltFor(BgTask task, Object tag) {
        bg.getTaskExecutor().execute(
                task, bg.getStickyObservable().notifier(tag));
    }

    public <T extends BgTask<V>, V> void cancelTask(T task) {
        bg.getTaskExecutor().cancel2(task);
    }

    public <T extends BgTask<V>, V> void cancelTasksOf(Class<T> taskClass) {
        // Cancels by class on the executor, unlike cancelTask, which passes one task instance.
        bg.getTaskExecutor().cancelByClass(taskClass);
    }

    public void addObserver(Object owner, LifecycleState state, BgObserver observer) {
        // Example: a STARTED request made while the lifecycle is RESUMED attaches now, survives
        // onPause, detaches on onStop and reattaches on the next onStart. The same request made
        // while only CREATED attaches nothing until onStart.
        switch (state) {
            case CREATED:
                if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    attachObserver(owner, observer);
                }
                break;
            case STARTED:
                if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    attachObserver(owner, observer);
                }
                break;
            case RESUMED:
                if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    attachObserver(owner, observer);
                }
                break;
        }

        // The tuple is recorded even when nothing was attached yet, so the matching entering
        // callback can attach it later.
        observerTuples.add(new ObserverTuple(observer, owner, state));
    }

    private void attachObserver(Object owner, BgObserver observer) {
        // Attached to both observables so results published by either executeTask or
        // executeTaskAlt reach the observer.
        bg.getOnDemandObservable().addObserver(owner, observer);
        bg.getStickyObservable().addObserver(owner, observer);
    }

    private void detachObserver(Object owner, BgObserver observer) {
        bg.getOnDemandObservable().removeObserver(owner, observer);
        bg.getStickyObservable().removeObserver(owner, observer);
    }

    /**
     * Remembers one registration: the observer, its owner key and the state pair that attaches and
     * detaches it.
     */
    private static class ObserverTuple {
        public final BgObserver observer;
        public final Object owner;
        public final LifecycleState state;

        public ObserverTuple(BgObserver observer, Object owner, LifecycleState state) {
            this.observer = observer;
            this.owner = owner;
            this.state = state;
        }
    }

    /**
     * Callbacks that are never set stay null and are passed to CompositeBgObserver as null.
     */
    public static class BgObserverBuilder<T extends BgTask<V>, V> {

        private final Object owner;
        private final BgInteractor interactor;

        private SuccessCallback<T, V> successCallback;
        private LoadingCallback<T> loadingCallback;
        private ErrorCallback<T> errorCallback;

        private EventFilter<T> filter;
        private LifecycleState state;

        private BgObserverBuilder(BgInteractor interactor, Object owner) {
            this.interactor = interactor;
            this.owner = owner;
        }

        public BgObserverBuilder<T, V> setLoadingCallback(LoadingCallback<T> callback) {
            loadingCallback = callback;
            return this;
        }

        public BgObserverBuilder<T, V> setSuccessCallback(SuccessCallback<T, V> callback) {
            successCallback = callback;
            return this;
        }

        public BgObserverBuilder<T, V> setErrorCallback(ErrorCallback<T> callback) {
            errorCallback = callback;
            return this;
        }

        public BgObserverBuilder<T, V> setState(LifecycleState state) {
            this.state = state;
            return this;
        }

        /**
         * Each call wraps the current callbacks in a new observer and registers it, so building
         * twice registers two observers.
         */
        public BgObserver<T, V> build() {
            BgObserver<T, V> observer = new CompositeBgObserver<>(successCallback, loadingCallback, errorCallback);
            if (filter != null) {
                observer = new FilteredBgObserver<>(observer, filter);
            }

            // Without an explicit state, the observer lives from onResume to onPause, the RESUMED pair.
            interactor.addObserver(owner, state == null ? LifecycleState.RESUMED : state, observer);
            return observer;
        }
    }
}
