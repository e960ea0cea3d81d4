/*
 * Receives the three states of a task: loading, failure with a BgError, and success with its
 * value.
 */
package com.norlavia.android.bg.observer;

import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.BgTask;

public interface BgObserver<T extends BgTask<V>, V> {

    void onLoading(T task);

    void onError(T task, BgError error);

    void onSuccess(T task, V data);

}
