package com.norlavia.android.bg;

import androidx.annotation.NonNull;

/**
 * Invoked on the worker thread from the finally block of execute, after the task returned or
 * threw.
 */
public interface BgRunnableCallback {

    /**
     * Called when a task is finished.
     *
     * @param task A finished task.
     */
    void onRunnableFinished(@NonNull BgRunnable task);
}
