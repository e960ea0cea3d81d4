/*
 * Wraps an observer and asks the filter about the task before each event; tasks it rejects produce
 * no call at all.
 */
package com.norlavia.android.archy.interact.callback;

import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.BgTask;
import com.norlavia.android.bg.observer.BgObserver;

/**
 * BgObserver, that delegates events based on condition.
 */
public class FilteredBgObserver<T extends BgTask<V>, V> extends BgObserverDecorator<T, V> {

    /**
     * Consulted again on every event, so a task can pass for loading and fail for success if the
     * answer changes; if null, every event throws.
     */
    private final EventFilter<T> filter;

    public FilteredBgObserver(BgObserver<T, V> observer, EventFilter<T> filter) {
        super(observer);
        this.filter = filter;
    }

    @Override
    public void onError(T task, BgError error) {
        if (filter.accept(task)) {
            super.onError(task, error);
        }
    }

    @Override
    public void onSuccess(T task, V result) {
        if (filter.accept(task)) {
            super.onSuccess(task, result);
        }
    }

    @Override
    public void onLoading(T task) {
        if (filter.accept(task)) {
            super.onLoading(task);
        }
    }
}
