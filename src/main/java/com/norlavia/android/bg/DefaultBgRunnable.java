/*
 * Default BgRunnable: run executes the task through execute and turns any throwable into an
 * onError notice. A BgTaskException passes its own BgError through. Any other throwable goes to
 * the exception listener first and is then reported as an error with code -1 and empty data.
 */
package com.norlavia.android.bg;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlavia.android.bg.observer.BgObserver;

final class DefaultBgRunnable<T extends BgTask<V>, V> extends BgRunnable<T, V> {

    @NonNull private final BgExceptionListener exceptionListener;

    // region ctor
    public DefaultBgRunnable(
            @NonNull T task,
            @Nullable BgObserver<T, V> observer,
            @Nullable Object key,
            @NonNull BgRunnableCallback callback,
            boolean loggingEnabled,
            @NonNull BgExceptionListener exceptionListener) {

        super(task, observer, key, callback, loggingEnabled);

        this.exceptionListener = exceptionListener;
    }
    // endregion ctor

    // region lifecycle
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Checks the class before identity; the outcome is the same as checking identity first.
        if (!obj.getClass().equals(getClass())) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        final DefaultBgRunnable other = (DefaultBgRunnable) obj;
        return this.task.equals(other.task);
    }

    @Override
    public int hashCode() {
        return task.hashCode();
    }
    // endregion lifecycle

    // region getters
    @Override
    @NonNull public Object getTask() {
        // Feeds the base class's equality, so runnables compare by their task.
        return task;
    }
    // endregion getters

    /**
     * Executes the task in a background thread, updates state and invokes an observer's lifecycle.
     */
    @Override
    public void run() {
        try {
            // execute has already called the finish callback by the time either catch runs, so the
            // executor's map entry is gone before onError is posted.
            execute();
        } catch (BgTaskException e) {
            Log.e("bg", "", e);
            notifyFailed(e.error);
        } catch (Throwable t) {
            if (exceptionListener != null) {
                exceptionListener.onException(t);
            }
            notifyFailed(new BgError(-1, ""));
        }
    }
}
