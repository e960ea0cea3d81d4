/*
 * Receives the in-progress notification for a background task.
 */
package com.norlavia.android.archy.interact.callback;

import com.norlavia.android.bg.BgTask;

/**
 * Progress state callback.
 */
public interface LoadingCallback<T extends BgTask> {

    void onLoading(T task);
}
