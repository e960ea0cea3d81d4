package com.norlavia.android.archy.interact.callback;

import com.norlavia.android.bg.BgTask;

/**
 * Callback, that interacts on successful call result.
 */
public interface SuccessCallback<T extends BgTask<V>, V> {

    /**
     * Receives the task together with the result it produced.
     */
    void onSuccess(T task, V result);
}
