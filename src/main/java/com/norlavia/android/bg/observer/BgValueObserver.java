package com.norlavia.android.bg.observer;

import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.BgTask;

/**
 * Observer of select value from bg task.
 *
 * @param <V> type of selected value.
 */
public abstract class BgValueObserver<V> implements BgObserver<BgTask<V>, V> {

    /**
     * Each callback drops the task and passes only its own argument on.
     */
    @Override
    public void onError(BgTask<V> task, BgError error) {
        onFailed(error);
    }

    @Override
    public void onSuccess(BgTask<V> task, V data) {
        onValue(data);
    }

    /**
     * onLoading is forwarded to onLoaded; subclasses never see the task itself.
     */
    @Override
    public void onLoading(BgTask<V> task) {
        onLoaded();
    }

    /**
     * Callback of task loading.
     */
    public abstract void onLoaded();

    /**
     * Callback of fail task execution.
     *
     * @param error error what was cause of task execution failure.
     */
    public abstract void onFailed(BgError error);

    /**
     * Callback of selected value.
     *
     * @param value value from task.
     */
    public abstract void onValue(V value);

}
