/*
 * Changes the keyed observable so that a notification sent while a key has no observers is stored
 * and replayed to the next observer added for that key. Only the latest such notification per key
 * is kept, because each one overwrites the map entry. The first addObserver call for the key
 * removes the stored entry, so an observer added after that gets no replay. A notification sent
 * while observers are present is delivered to them and nothing is stored.
 */
package com.norlavia.android.bg.observer;

import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.BgTask;

import java.util.HashMap;
import java.util.Map;

public class StickyObservable extends OnDemandObservable {

    private Map<Object, Result> stickyResults = new HashMap<>();

    public StickyObservable(boolean logging) {
        super(logging);
    }

    @Override
    public <T extends BgTask<V>, V> void addObserver(Object key, BgObserver<T, V> observer) {
        // The observer is registered before the replay, so any notification for this key that the
        // replayed callback sets off reaches this observer and is not stored.
        super.addObserver(key, observer);
        Result result = stickyResults.remove(key);
        if (result == null) {
            return;
        }

        switch (result.kind) {
            case Result.SUCCESS:
                log("NotifySuccess (sticky restored)", key, result.task, result.value);
                ((BgObserver) observer).onSuccess(result.task, (V) result.value);
                break;
            // A stored error that is null is replaced by new BgError(-1) before delivery, so the
            // observer never gets a null error.
            case Result.ERROR:
                log("NotifyError (sticky restored)", key, result.task, result.error);
                ((BgObserver) observer).onError(result.task, result.error == null ? new BgError(-1) : result.error);
                break;
            case Result.LOADING:
                log("NotifyLoading (sticky restored)", key, result.task, null);
                ((BgObserver) observer).onLoading(result.task);
                break;
        }
    }

    @Override
    public <T extends BgTask<V>, V> void notifySuccess(Object key, T task, V data) {
        BgObserverContainer<T, V> container = containerFor(key);
        // An empty container means no one will see this result, so it is stored; the notify call
        // below then loops over no observers.
        if (container.size() == 0) {
            stickyResults.put(key, new Result(task, data));
            log("NotifySuccess (sticky saved)", key, task, data);
        } else {
            log("NotifySuccess (sticky)", key, task, data);
        }

        container.notifySuccess(task, data);
    }

    @Override
    public <T extends BgTask<V>, V> void notifyError(Object key, T task, BgError error) {
        BgObserverContainer<T, V> container = containerFor(key);
        if (container.size() == 0) {
            stickyResults.put(key, new Result(task, error));
            log("NotifyError (sticky saved)", key, task, error);
        } else {
            log("NotifyError (sticky)", key, task, error);
        }

        container.notifyError(task, error);
    }

    @Override
    public <T extends BgTask<V>, V> void notifyLoading(Object key, T task) {
        BgObserverContainer<T, V> container = containerFor(key);
        if (container.size() == 0) {
            stickyResults.put(key, new Result(task));
            log("NotifyLoading (sticky saved)", key, task, null);
        } else {
            log("NotifyLoading (sticky)", key, task, null);
        }

        container.notifyLoading(task);
    }

    private static class Result {

        /**
         * The kind records which constructor filled the record, and it picks the callback that
         * addObserver replays. SUCCESS sets only value, ERROR sets only error, and LOADING sets
         * neither.
         */
        final static int SUCCESS = 1;
        final static int ERROR = 2;
        final static int LOADING = 0;

        public BgTask task;
        public Object value;
        public BgError error;

        public final int kind;

        public Result(BgTask task, Object data) {
            this.kind = SUCCESS;
            this.task = task;
            this.value = data;
        }

        public Result(BgTask task, BgError error) {
            this.kind = ERROR;
            this.task = task;
            this.error = error;
        }

        public Result(BgTask task) {
            this.kind = LOADING;
            this.task = task;
        }
    }
}
