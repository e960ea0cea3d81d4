package com.norlavia.android.bg;

import androidx.annotation.Nullable;

/**
 * Encapsulates a {@link BgTask} error that is sent to
 * {@link com.norlavia.android.bg.observer.BgObserver#onError(BgTask, BgError)} method of an observer.
 */
public class BgError {

    /**
     * DefaultBgRunnable reports code -1 for any throwable that is not a BgTaskException.
     */
    public final int code;

    @Nullable
    public final Object data;

    // region ctor
    public BgError(int code) {
        this.code = code;
        this.data = null;
    }

    public BgError(int code, @Nullable Object data) {
        this.code = code;
        this.data = data;
    }
    // endregion ctor

    @Override
    public String toString() {
        // Also used as the message of BgTaskException.
        return "BgError{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
