/*
 * Holds one static handler that report passes throwables to. If no handler is set, report drops
 * them without a trace, and setHook replaces any earlier handler.
 */
package com.norlavia.android.commons.exception;

public abstract class ExceptionHook {

    private static ExceptionHook hook;

    public static void setHook(ExceptionHook hook) {
        ExceptionHook.hook = hook;
    }

    public static ExceptionHook getHook() {
        return hook;
    }

    public static void report(Throwable t) {
        ExceptionHook hook = getHook();
        if (hook != null) {
            hook.handle(t);
        }
    }

    public abstract void handle(Throwable t);
}
