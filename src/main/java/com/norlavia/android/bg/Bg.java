/*
 * Holds the process-wide set of bg collaborators: a task executor, an on-demand and a sticky
 * observable, an exception listener, and a logging flag. A lazily created singleton serves as the
 * default, setInstance can replace it, and the static getters read from it. The constructor
 * replaces any collaborator left null with a default. The default executor is a BgTaskPoolExecutor
 * fed by a DefaultBgRunnableFactory, each default observable is wrapped in a
 * SynchronizedObservable, and the default listener writes to the Android log.
 */
package com.norlavia.android.bg;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlavia.android.bg.observer.BgObservable;
import com.norlavia.android.bg.observer.OnDemandObservable;
import com.norlavia.android.bg.observer.StickyObservable;
import com.norlavia.android.bg.observer.SynchronizedObservable;

/**
 * Dependency container for <code>bg</code> module.
 */
public class Bg {

    /**
     * Volatile so that a reference published by getInstance or setInstance is seen complete by
     * other threads, which the double-checked lock in getInstance relies on.
     */
    private static volatile Bg instance;

    /**
     * Allows to customize singular instance of {@link Bg}.
     *
     * @param newBg A new instance of {@link Bg}
     */
    public static void setInstance(@Nullable Bg newBg) {
        // Passing null clears the instance, so the next getInstance call builds a fresh default
        // one.
        instance = newBg;
    }

    /**
     * @return a singular instance of {@link Bg}.
     */
    @NonNull public static Bg getInstance() {
        // The outer check skips the lock once an instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (Bg.class) {
                if (instance == null) {
                    instance = new Bg();
                }
            }
        }
        return instance;
    }

    /**
     * @return a default {@link BgObservable} that is used for non-sticky (on-demand) <code>bg</code> tasks.
     */
    @NonNull public static BgObservable getDefaultOnDemandObservable() {
        return getInstance().onDemandObservable;
    }

    /**
     * @return a default {@link BgObservable} that is used for sticky <code>bg</code> tasks.
     */
    @NonNull public static BgObservable getDefaultStickyObservable() {
        return getInstance().stickyObservable;
    }

    // region fields
    private final BgTaskExecutor taskExecutor;

    private final BgObservable onDemandObservable;
    private final BgObservable stickyObservable;

    private final BgExceptionListener exceptionListener;

    private final boolean loggingEnabled;
    // endregion fields

    // region ctor
    private Bg() {
        // All nulls and false flags, so every collaborator comes from the defaults below and all
        // logging is off.
        this(null, null, null, null, false, false, false);
    }

    private Bg(@Nullable BgTaskExecutor taskExecutor,
               @Nullable BgObservable onDemandObservable,
               @Nullable BgObservable stickyObservable,
               @Nullable BgExceptionListener exceptionListener,
               boolean isObservableLogging,
               boolean isExecutorLogging,
               boolean isLoggingEnabled) {
        // Resolved first because the default executor's runnable factory below reads
        // this.exceptionListener; if it were set later, the factory would receive null.
        this.exceptionListener = exceptionListener == null ?
                        new LoggedExceptionListener() :
                        exceptionListener;

        this.taskExecutor = taskExecutor == null ?
                new BgTaskPoolExecutor(new DefaultBgRunnableFactory(this.exceptionListener), isExecutorLogging):
                taskExecutor;

        // Default observables are wrapped in SynchronizedObservable; a supplied observable is used
        // as is.
        this.onDemandObservable = onDemandObservable == null ?
                new SynchronizedObservable(new OnDemandObservable(isObservableLogging)) :
                onDemandObservable;

        this.stickyObservable = stickyObservable == null ?
                new SynchronizedObservable(new StickyObservable(isObservableLogging)) :
                stickyObservable;

        this.loggingEnabled = isLoggingEnabled;
    }
    // endregion ctor

    // region getters
    @NonNull public BgTaskExecutor getTaskExecutor() {
        return taskExecutor;
    }

    @NonNull public BgObservable getOnDemandObservable() {
        return onDemandObservable;
    }

    @NonNull public BgObservable getStickyObservable() {
        return stickyObservable;
    }

    @NonNull public BgExceptionListener getExceptionListener() {
        return exceptionListener;
    }

    /**
     * Package-private; BgInteractor checks it before writing its own log lines.
     */
    boolean isLoggingEnabled() {
        return loggingEnabled;
    }
    // endregion getters

    // region builder
    public static class Builder {

        private BgTaskExecutor taskExecutor;

        private BgObservable onDemandObservable;
        private BgObservable stickyObservable;

        private BgExceptionListener exceptionListener;

        private boolean isObservableLoggingEnabled = false;
        private boolean isExecutorLoggingEnabled = false;
        private boolean isLoggingEnabled = false;

        public Builder setTaskExecutor(@NonNull BgTaskExecutor taskExecutor) {
            this.taskExecutor = taskExecutor;
            return this;
        }

        public Builder setOnDemandObservable(@NonNull BgObservable onDemandObservable) {
            this.onDemandObservable = onDemandObservable;
            return this;
        }

        public Builder setStickyObservable(@NonNull BgObservable stickyObservable) {
            this.stickyObservable = stickyObservable;
            return this;
        }

        public Builder setExceptionListener(@NonNull BgExceptionListener exceptionListener) {
            this.exceptionListener = exceptionListener;
            return this;
        }

        /**
         * Unset collaborators pass through as null and are filled in by the constructor's
         * defaults; the three logging flags pass as held here.
         */
        public Bg build() {
            return new Bg(
                    taskExecutor,
                    onDemandObservable,
                    stickyObservable,
                    exceptionListener,
                    isObservableLoggingEnabled,
                    isExecutorLoggingEnabled,
                    isLoggingEnabled
            );
        }
    }
    // endregion builder

    // region listeners
    private static class LoggedExceptionListener implements BgExceptionListener {

        @Override
        public void onException(@NonNull Throwable e) {
            // Logs under the tag "bg" with the stack trace; nothing is rethrown.
            Log.e("bg", "background exception", e);
        }
    }
    // endregion listeners
}
