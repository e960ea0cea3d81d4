package com.norlavia.android.archy.interact.callback;

import com.norlavia.android.bg.BgTask;

/**
 * Filter, that allows to choose tasks.
 */
public interface EventFilter<T extends BgTask> {

    /**
     * True lets this task's event reach the wrapped observer.
     */
    boolean accept(T task);
}
