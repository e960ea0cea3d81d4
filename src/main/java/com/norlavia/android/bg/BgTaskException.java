/*
 * Lets a task end with a specific BgError: DefaultBgRunnable catches it and hands its error field
 * to the observer's onError. The int constructors build that BgError from a code and optional
 * data, and the message is the error's toString.
 */
package com.norlavia.android.bg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BgTaskException extends Exception {

    public final BgError error;

    public BgTaskException(@NonNull BgError error) {
        super(error.toString());
        this.error = error;
    }

    public BgTaskException(@NonNull BgError error, @NonNull Exception e) {
        super(error.toString(), e);
        this.error = error;
    }

    public BgTaskException(int code, @Nullable Object data) {
        this(new BgError(code, data));
    }

    public BgTaskException(int code, @Nullable Object data, @NonNull Exception e) {
        this(new BgError(code, data), e);
    }

    public BgTaskException(int code) {
        this(new BgError(code));
    }

    public BgTaskException(int code, @NonNull Exception e) {
        this(new BgError(code), e);
    }
}
