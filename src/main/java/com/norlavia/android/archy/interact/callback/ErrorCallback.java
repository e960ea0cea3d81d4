package com.norlavia.android.archy.interact.callback;

import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.BgTask;

/**
 * Callback, that informs that an error has occurred.
 */
public interface ErrorCallback<T extends BgTask> {

    /**
     * Receives the task that failed and the error it produced.
     */
    void onError(T task, BgError error);
}
