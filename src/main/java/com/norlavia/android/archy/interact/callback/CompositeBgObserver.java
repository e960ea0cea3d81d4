/*
 * Splits the observer interface into three independent callbacks, so a caller can supply only the
 * events it cares about and pass null for the rest.
 */
package com.norlavia.android.archy.interact.callback;

import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.BgTask;
import com.norlavia.android.bg.observer.BgObserver;

/**
 * Delegates to callbacks passed in constructor.
 */
public class CompositeBgObserver<T extends BgTask<V>, V> implements BgObserver<T, V> {

    private final ErrorCallback<T> errorCallback;
    private final LoadingCallback<T> loadingCallback;
    private final SuccessCallback<T, V> successCallback;

    /**
     * Parameters come in success, loading, error order, which differs from the field order; any of
     * them may be null.
     */
    public CompositeBgObserver(SuccessCallback<T, V> successCb,
                               LoadingCallback<T> loadingCb,
                               ErrorCallback<T> errorCb) {
        errorCallback = errorCb;
        loadingCallback = loadingCb;
        successCallback = successCb;
    }

    @Override
    public void onError(T task, BgError error) {
        // A null callback means the event is dropped without any error.
        if (errorCallback != null) {
            errorCallback.onError(task, error);
        }
    }

    @Override
    public void onSuccess(T task, V result) {
        if (successCallback != null) {
            successCallback.onSuccess(task, result);
        }
    }

    @Override
    public void onLoading(T task) {
        if (loadingCallback != null) {
            loadingCallback.onLoading(task);
        }
    }
}
