package com.norlavia.android.dictionary;

import android.util.Log;

import com.norlavia.android.commons.exception.ExceptionHook;
import com.norlavia.android.commons.util.TimeUtils;

import java.io.File;
import java.util.regex.Matcher;

/**
 * Абстрактный класс-контейнер данных. Поддерживает сериализацию данных в файл кеша {@link #writeToFile(T, File)} и загрузку
 * из него {@link #loadFromFile()}.
 * <p>
 * В DictionaryManager данные используются методом {@link #get()}, который возвращает {@link #cached}. Если данные уже были
 * загружены, то они вернутся из кеша. Если данные еще не были загружены, но имеется сериализованный файл в кеше,
 * то данные будут загружены методом {@link #loadFromFile()}.
 *
 * @param <T> класс хранящихся данных
 */
public abstract class DictionaryContainer<T> {

    /**
     * Supplies fresh data for update. It receives the container so it can read the current data,
     * for example to ask the server only for changes.
     */
    public interface Loader<T> {

        T load(DictionaryContainer<T> container) throws Exception;
    }

    public interface PerformanceCallback {

        void recordSerialization(String dictionaryName, boolean start);

        void recordLoad(String dictionaryName, boolean start, boolean fromFile);
    }

    private final Class<T> dataClass;
    private final Loader<T> loader;
    private final long maxAge;
    private final Integer resourceId;
    protected final boolean loggingEnabled;
    protected volatile T cached;
    protected final PerformanceCallback performanceCallback;

    public DictionaryContainer(Class<T> dataClass, Loader<T> loader, long maxAge, Integer resourceId,
                               boolean loggingEnabled, PerformanceCallback performanceCallback) {
        this.dataClass = dataClass;
        this.resourceId = resourceId;
        this.loader = loader;
        this.maxAge = maxAge;
        this.loggingEnabled = loggingEnabled;
        this.performanceCallback = performanceCallback;
    }

    /**
     * @return данные контейнера, {@code null} — если данные не загружены
     */
    public T get() {
        // Fast path without the lock once the data is in memory.
        T data = cached;
        if (data != null) {
            return data; // return if data is cached
        }

        // Checked again under the lock so only one thread reads the file or resource. A failed
        // cache file read is reported, and the resource is tried next.
        synchronized (this) {
            if (cached != null) {
                return cached;
            } else if (isCached()) {
                // if have cache file -> load data from cache file
                try {
                    cached = loadFromFile();
                } catch (Exception ex) {
                    ExceptionHook.report(ex);
                }
            }

            if (cached == null && resourceId != null) {
                // if have resource file -> load data from resource file
                try {
                    cached = loadFromResource(resourceId);
                } catch (Exception ex) {
                    ExceptionHook.report(ex);
                }
            }
        }

        // Null when neither the cache file nor the resource produced data.
        return cached;
    }

    /**
     * Метод для перезаписи в сериализованный файл кеша. Не использовать в качестве обновления данных,
     * используйте {@link #update(boolean)}.
     *
     * @param data данные для записи в диск
     */
    abstract void store(T data) throws Exception;

    abstract void writeToFile(T data, File file) throws Exception;

    abstract T loadFromFile() throws Exception;

    abstract T loadFromResource(int resourceId) throws Exception;

    abstract boolean isCached();

    abstract long lastModified();

    abstract void touch();

    public Class<T> getDataClass() {
        return dataClass;
    }

    public String getClassName() {
        return dataClass.getName();
    }

    /**
     * Загружает данные загрузчиком, если срок хранения кеша истек, и записывает результат в контейнер и на диск.
     *
     * @param forced при {@code true} данные загружаются, даже если срок хранения кеша не истек
     */
    public synchronized void update(boolean forced) {
        // Skips loading while the cache file is younger than maxAge, unless forced.
        if (!forced && TimeUtils.isWithin(lastModified(), maxAge)) {
            return;
        }

        // If the loader throws, cached keeps its previous value and nothing is written. The loader
        // may call get() on this container; that does not deadlock because Java monitors are
        // reentrant.
        try {
            // load new dictionary into cache
            cached = loader.load(this);
        } catch (Throwable ex) {
            ExceptionHook.report(ex);
            return;
        }

        // New data stays in memory even if writing fails. touch runs only after a successful
        // store, so the age counts from the last good write.
        try {
            // write to cache file
            store(cached);
            touch();
        } catch (Exception ex) {
            ExceptionHook.report(ex);
        }
    }

    /**
     * Each "{}" is replaced in turn by the next argument. For example, ("{} in {}ms", "A", 5)
     * gives "A in 5ms". Arguments beyond the placeholders are dropped.
     */
    protected void log(String msg, Object... args) {
        if (loggingEnabled) {
            for (Object arg : args) {
                msg = msg.replaceFirst("\\{\\}", Matcher.quoteReplacement(String.valueOf(arg)));
            }
            Log.d("DictionaryManager", msg);
        }
    }

    /**
     * Does nothing without a callback. Reports under the data class's simple name.
     */
    protected void trackSerialization(boolean start) {
        if (performanceCallback != null) {
            performanceCallback.recordSerialization(dataClass.getSimpleName(), start);
        }
    }

    protected void trackLoad(boolean start, boolean fromFile) {
        if (performanceCallback != null) {
            performanceCallback.recordLoad(dataClass.getSimpleName(), start, fromFile);
        }
    }

}
