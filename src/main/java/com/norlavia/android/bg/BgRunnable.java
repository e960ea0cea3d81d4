/*
 * Wraps a BgTask for a thread pool. It runs the task at background thread priority, records queue
 * and start times, and reports loading, success and failure to an optional observer by posting to
 * a main-thread Handler. Whatever the outcome, execute tells its BgRunnableCallback that it
 * finished, so the executor can drop its bookkeeping. Equality and hash code come from getTask,
 * which lets the executor find a runnable for an equal task already in flight. Subclasses supply
 * run and decide how exceptions from execute become failure notices.
 */
package com.norlavia.android.bg;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlavia.android.bg.observer.BgObserver;

import java.util.concurrent.TimeUnit;

/**
 * Wrapper-node for a background task for executing by {@link BgTaskExecutor}.
 * <p>
 * Ancestor for {@link DefaultBgRunnable}
 */
public abstract class BgRunnable<T extends BgTask<V>, V> implements Runnable {

    // region state
    private long queuedTime = 0;
    /**
     * Both timestamps come from SystemClock.elapsedRealtime; zero means not yet set, and
     * getQueuedAgo or getStartedAgo then print "nope".
     */
    private long startedTime = 0;
    // endregion state

    // region fields
    @NonNull protected final T task;
    @Nullable protected final BgObserver<T, V> observer;
    @Nullable protected final Object key;

    @NonNull protected final BgRunnableCallback callback;
    private final boolean loggingEnabled;

    private final Handler handler;
    // endregion fields

    // region ctors
    public BgRunnable(@NonNull T task,
               @Nullable BgObserver<T, V> observer,
               @Nullable Object key,
               @NonNull BgRunnableCallback callback,
               boolean loggingEnabled) {

        this.task = task;
        this.observer = observer;
        this.key = key;
        this.callback = callback;
        this.loggingEnabled = loggingEnabled;

        // Bound to the main looper, so every observer callback runs on the main thread, whatever
        // thread this runnable runs on.
        handler = new Handler(Looper.getMainLooper());
    }
    // endregion ctors

    // region task
    /**
     * A convenience method to run the task in background.
     * Also it does a state management.
     *
     * @throws Exception when the task failed.
     */
    public final void execute() throws Exception {
        try {
            // Lowers the pool thread's priority for this task; the thread factory creates threads
            // at normal priority.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            startedTime = SystemClock.elapsedRealtime();
            log("Started", null);

            // this line executes a long-running task
            V result = task.call();

            notifyCompleted(result);
        } finally {
            // Because it sits in finally, the callback fires after success and also when call
            // throws; the exception still propagates to the caller of execute.
            callback.onRunnableFinished(this);
        }
    }
    // endregion task

    // region lifecycle
    @NonNull public abstract Object getTask();

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // Requires an exact class match, so a runnable never equals one of another subclass, even
        // for the same task.
        if (!obj.getClass().equals(getClass())) {
            return false;
        }
        final BgRunnable other = (BgRunnable) obj;
        return getTask().equals(other.getTask());
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares getTask, so equal runnables map to the same entry
        // in the executor's map.
        return getTask().hashCode();
    }
    // endregion lifecycle

    // region notifies
    protected void notifyQueued() {
        // Stamps the queue time that toString reports as "created".
        queuedTime = SystemClock.elapsedRealtime();

        if (observer != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    observer.onLoading(task);
                }
            });
        }
    }

    protected void notifyCompleted(final V result) {
        log("Completed", result);

        if (observer != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    observer.onSuccess(task, result);
                }
            });
        }
    }

    protected void notifyFailed(final @NonNull BgError error) {
        log("Failed", error);

        if (observer != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    observer.onError(task, error);
                }
            });
        }
    }
    // endregion notifies

    // region logging
    protected void log(String message, @Nullable Object data) {
        if (loggingEnabled) {
            StringBuilder b = new StringBuilder();
            b.append("[RUNNABLE/").append(Thread.currentThread().getName()).append("] ");
            b.append(message);
            b.append(" '").append(task.getClass().getSimpleName()).append("'.");

            if (data != null) {
                b.append(" Data = ").append(data);
            }
            Log.d("bg", b.toString());
        }
    }

    @Override
    public String toString() {
        final StringBuilder b = new StringBuilder();
        // Produces "task" or "task/key", followed by how long ago the runnable was queued and
        // started.
        b.append(key == null ? task : task + "/" + key);
        b.append(" (created: ").append(getQueuedAgo());
        b.append(", started: ").append(getStartedAgo()).append(")");
        return b.toString();
    }

    protected String getQueuedAgo() {
        if (queuedTime == 0) {
            return "nope";
        }
        return formatDuration(SystemClock.elapsedRealtime() - queuedTime);
    }

    protected String getStartedAgo() {
        if (startedTime == 0) {
            return "nope";
        }
        return formatDuration(SystemClock.elapsedRealtime() - startedTime);
    }

    private String formatDuration(long time) {
        if (time < 0) {
            throw new IllegalArgumentException("Duration must be greater than zero!");
        }

        long millis = time;
        // hr holds whole minutes and min holds whole seconds, printed with "m" and "s". For 75250
        // ms, hr is 1, leaving 15250; min is 15, leaving 250; the result is "1m 15s 250ms". Zero
        // parts are omitted, so 250 gives "250ms".
        long hr = TimeUnit.MILLISECONDS.toMinutes(millis);
        millis -= TimeUnit.MINUTES.toMillis(hr);
        long min = TimeUnit.MILLISECONDS.toSeconds(millis);
        millis -= TimeUnit.SECONDS.toMillis(min);

        StringBuilder sb = new StringBuilder(64);
        if (hr > 0) {
            sb.append(hr).append("m ");
        }
        if (min > 0) {
            sb.append(min).append("s ");
        }
        sb.append(millis).append("ms");

        return sb.toString();
    }
    // endregion logging
}
