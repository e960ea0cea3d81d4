/*
 * Keeps a process-wide registry of dictionary containers keyed by their data class and refreshes
 * all of them on a background thread.
 */
package com.norlavia.android.dictionary;

import android.os.Process;

import com.norlavia.android.commons.exception.ExceptionHook;

import java.util.HashMap;
import java.util.Map;

public class DictionaryManager {

    /**
     * Registering a second container for the same class replaces the first.
     */
    private static final Map<Class<?>, DictionaryContainer<?>> containers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> DictionaryContainer<T> getContainer(Class<T> dataClass) {
        return (DictionaryContainer<T>) containers.get(dataClass);
    }

    /**
     * The class must be registered beforehand; getContainer returns null otherwise.
     */
    public static <T> T getData(Class<T> dataClass) {
        return getContainer(dataClass).get();
    }

    public static <T> void register(DictionaryContainer<T> container) {
        containers.put(container.getDataClass(), container);
    }

    public static void refreshAll() {
        refresh(false);
    }

    /**
     * Each call starts a new background-priority thread; a failure in one container is reported
     * and the loop moves on to the next.
     */
    public static void refresh(final boolean forced) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                for (DictionaryContainer<?> container : containers.values()) {
                    try {
                        container.update(forced);
                    } catch (Throwable e) {
                        ExceptionHook.report(e);
                    }
                }
            }
        }).start();
    }
}
