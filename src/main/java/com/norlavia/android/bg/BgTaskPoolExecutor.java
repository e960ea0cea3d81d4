/*
 * Runs BgTasks on a ThreadPoolExecutor and tracks each submitted runnable with its Future in a
 * map. A request is submitted only if no equal runnable is already tracked; with
 * DefaultBgRunnable, equal means an equal task. The runnable's finish callback and the cancel
 * methods remove entries. Submit, cancel and finish all lock this instance, so map updates and the
 * statistics counters change together.
 */
package com.norlavia.android.bg;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlavia.android.bg.observer.BgObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BgTaskPoolExecutor implements BgRunnableCallback, BgTaskExecutor {

    @FunctionalInterface
    private interface Predicate<T> {
        boolean test(T t);
    }

    // region static config
    private static final int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors();
    /**
     * With an unbounded LinkedBlockingQueue, ThreadPoolExecutor never grows past the core size.
     * The pool therefore holds at most one thread per available processor, and the 60-second
     * keep-alive does not retire core threads.
     */
    private static final int MAX_POOL_SIZE = CORE_POOL_SIZE;

    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;
    // endregion static config

    // region fields
    private final Map<BgRunnable<?, ?>, Future<?>> runnables = new ConcurrentHashMap<>();

    // stats
    private int totalSubmitted = 0;
    private int largestSize = 0;

    @NonNull private final BgRunnableFactory runnableFactory;
    private final boolean loggingEnabled;

    @NonNull private final ThreadPoolExecutor executor;
    // endregion fields

    // region ctors
    public BgTaskPoolExecutor(@NonNull BgRunnableFactory runnableFactory,
                              boolean isLoggingEnabled,
                              @NonNull ThreadPoolExecutor executor) {
        this.runnableFactory = runnableFactory;
        this.loggingEnabled = isLoggingEnabled;
        this.executor = executor;
    }

    public BgTaskPoolExecutor(@NonNull BgRunnableFactory runnableFactory,
                              boolean isLoggingEnabled) {
        this(
                runnableFactory,
                isLoggingEnabled,
                new ThreadPoolExecutor(
                        CORE_POOL_SIZE,
                        MAX_POOL_SIZE,
                        60L,
                        KEEP_ALIVE_UNIT,
                        new LinkedBlockingQueue<>(),
                        new BgThreadFactory()
                )
        );
    }
    // endregion ctors

    // region task management
    @Override
    public <T extends BgTask<V>, V> void execute(@NonNull T task, @Nullable BgObserver<T, V> observer) {
        executeWithKey(task, observer, null);
    }

    @Override
    public synchronized <T extends BgTask<V>, V> void executeWithKey(@NonNull T task, @Nullable BgObserver<T, V> observer, @Nullable Object key) {
        // Built before the lookup so that its equals and hashCode can find an equal runnable
        // already in the map. With DefaultBgRunnable the key plays no part in that match, so the
        // same task under another key is dropped as well.
        BgRunnable newTask = runnableFactory.createRunnable(task, observer, key, this, loggingEnabled);

        // finds a same task in a pool
        Future<?> sameTask = runnables.get(newTask);
        if (sameTask == null) {
            log("Executing '" + task.getClass().getSimpleName() + "' with key '" + key + "'");

            // onLoading is posted only for tasks actually submitted, and before the submit, so it
            // reaches the main thread ahead of the result. A dropped duplicate gets no callbacks
            // through its own observer.
            newTask.notifyQueued();
            Future<?> futureTask = executor.submit(newTask);
            // onRunnableFinished also locks this instance, so even a task that ends at once is
            // removed only after this put.
            runnables.put(newTask, futureTask);

            // stats
            totalSubmitted++;
            int size = runnables.size();
            if (size > largestSize) {
                largestSize = size;
            }
            logStats();
        } else {
            log("Execution of '" + task.getClass().getSimpleName() + "'' with key '" + key + "' is in progress - same node already exists!");
        }
    }

    @Override
    public synchronized <T extends BgTask<V>, V> void cancel2(@NonNull T task) {
        if (task == null) return;

        cancelMatching(r -> isSameTask(task, r));
    }

    private static boolean isSameTask(BgTask task, BgRunnable r) {
        // Compares by reference: a distinct but equal task object is not cancelled, unlike the
        // equality used to drop duplicates in executeWithKey.
        return r.task == task;
    }

    @Override
    public synchronized <T extends BgTask<V>, V> void cancelByClass(@NonNull Class<T> clazz) {
        if (clazz == null) return;

        cancelMatching(r -> isSameClass(clazz, r));
    }

    private static boolean isSameClass(Class clazz, BgRunnable r) {
        // Matches the exact class only; runnables whose task is a subclass of clazz keep running.
        return r.task.getClass() == clazz;
    }

    private void cancelMatching(Predicate<BgRunnable<?, ?>> predicate) {
        List<BgRunnable<?, ?>> remove = new ArrayList<>();
        for (final BgRunnable<?, ?> r : runnables.keySet()) {
            if (predicate.test(r)) {
                // cancel(true) interrupts a running task. A task still in the queue never runs, so
                // no finish callback would remove it; that is why it is removed below.
                boolean result = runnables.get(r).cancel(true);
                remove.add(r);
                log("Task was canceled (with result " + result + ") " + r);
            }
        }
        // Removed after the loop. A running task that was interrupted still calls
        // onRunnableFinished, whose remove then finds nothing.
        runnables.keySet().removeAll(remove);
    }
    // endregion task management

    // region service callbacks
    @Override
    public synchronized void onRunnableFinished(@NonNull BgRunnable runnable) {
        // Runs on the pool thread, from the finally block of BgRunnable.execute.
        runnables.remove(runnable);
        logStats();
    }
    // endregion service callbacks

    // region stats
    public Map<String, Object> getTaskStats() {
        Map<String, Object> stats = new HashMap<>(4);

        stats.put("size", runnables.size());
        stats.put("size-largest", largestSize);
        stats.put("total", totalSubmitted);
        // Lists each tracked runnable through BgRunnable.toString, with its task, key and timings.
        stats.put("list", String.valueOf(runnables.keySet()));

        return stats;
    }

    public Map<String, Object> getThreadStats() {
        Map<String, Object> stats = new HashMap<>(5);

        stats.put("threads.size", executor.getPoolSize());
        stats.put("threads.largest-size", executor.getLargestPoolSize());
        stats.put("threads.active-count", executor.getActiveCount());
        // Counts runnables waiting in the queue for a free thread.
        stats.put("tasks.queued", executor.getQueue().size());
        stats.put("tasks.completed", executor.getCompletedTaskCount());

        return stats;
    }

    private void logStats() {
        log("Nodes: " + getTaskStats() +
                "\nPool: " + getThreadStats());
    }
    // endregion stats

    // region logging
    private void log(String txt) {
        if (loggingEnabled) {
            Log.d("bg", "[EXECUTOR] " + txt);
        }
    }
    // endregion logging
}
