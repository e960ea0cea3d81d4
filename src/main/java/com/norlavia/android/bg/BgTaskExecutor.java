package com.norlavia.android.bg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlavia.android.bg.observer.BgObserver;

/**
 * Interface for executing a queue/pool of {@link BgTask} in background.
 */
public interface BgTaskExecutor {

    /**
     * Executes a task in background without a key.
     *
     * @param task An instance of the task.
     * @param observer An observer that can observe the loading process.
     */
    <T extends BgTask<V>, V> void execute(@NonNull T task, @Nullable BgObserver<T, V> observer);

    /**
     * Executes a task on a background thread.
     *
     * @param task     An instance of a task.
     * @param observer An observer that can observe the loading process.
     * @param key      A key of the task.
     */
    <T extends BgTask<V>, V> void executeWithKey(@NonNull T task, @Nullable BgObserver<T, V> observer, @Nullable Object key);

    /**
     * Cancels all tasks of the given class.
     *
     * @param clazz A class of the task that is should be canceled.
     */
    <T extends BgTask<V>, V> void cancelByClass(@NonNull Class<T> clazz);


    /**
     * @param task A task that will be cancelled
     */
    <T extends BgTask<V>, V> void cancel2(@NonNull T task);

}
