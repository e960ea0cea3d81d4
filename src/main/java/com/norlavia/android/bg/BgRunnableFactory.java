package com.norlavia.android.bg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlavia.android.bg.observer.BgObserver;

/**
 * BgTaskPoolExecutor passes itself as the callback. It calls this for every submission, including
 * ones later dropped as duplicates.
 */
public interface BgRunnableFactory {

    /**
     * Constructs a new instance of {@link BgRunnable} for background execution.
     * <p>
     * Use this factory to wrap a background task with logic that higher level of abstraction (observers, callbacks,
     * cancellation etc.) can operate with.
     *
     * @param task A task for background execution.
     * @param observer An observer that can observe execution process of the task.
     * @param key A key of the task.
     * @param callback A callback that will be invoked if execution of the task is finished.
     * @param loggingEnabled A flag that determines whether the task should log or not.
     *
     * @return A wrapper {@link BgRunnable} for background execution.
     */
    <T extends BgTask<V>, V> BgRunnable<T, V> createRunnable(
            @NonNull T task,
            @Nullable BgObserver<T, V> observer,
            @Nullable Object key,
            @NonNull BgRunnableCallback callback,
            boolean loggingEnabled);
}
