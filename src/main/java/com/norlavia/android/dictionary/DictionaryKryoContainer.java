/*
 * Stores one dictionary object in a Kryo-serialized file in the application cache directory and
 * reads it back from that file or from a raw resource. The Builder or the public constructor fills
 * in defaults, and the base class calls store, loadFromFile, loadFromResource, isCached,
 * lastModified and touch. Each read or write borrows a Kryo instance from the pool for the length
 * of one callback. When a serializer is given it handles the whole object; otherwise Kryo's
 * default serialization for the data class is used. Each file or resource operation is bracketed
 * by performance callbacks and, when logging is on, timed.
 */
package com.norlavia.android.dictionary;

import android.os.SystemClock;
import android.util.Log;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.esotericsoftware.kryo.pool.KryoCallback;
import com.esotericsoftware.kryo.pool.KryoFactory;
import com.esotericsoftware.kryo.pool.KryoPool;
import com.norlavia.android.commons.Commons;
import com.norlavia.android.commons.exception.ExceptionHook;
import com.norlavia.android.commons.util.TimeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DictionaryKryoContainer<D> extends DictionaryContainer<D> {
    /**
     * Pool of Kryo instances; each run callback gets an instance for its own use, which matters
     * because a Kryo instance is not thread-safe and reads and writes may come from different
     * threads.
     */
    private final KryoPool kryoPool;
    /**
     * Optional; null selects Kryo's default handling of the data class in both writeToFile and
     * readStream, so the same choice governs writing and reading a file.
     */
    private final Serializer<D> serializer;
    private final File cacheFile;

    /**
     * Collects optional settings. It has no setters for the Kryo pool or the performance callback,
     * so containers it builds always get the default pool and no callback.
     */
    public static class Builder<T> {
        private Class<T> dataClass;
        private Loader<T> loader;
        private Serializer<T> serializer;
        private Integer resourceId;
        private Long maxAge;
        private Boolean loggingEnabled;
        private File cacheFile;
        private KryoPool kryoPool;
        private PerformanceCallback performanceCallback;

        public Builder(Class<T> clazz) {
            dataClass = clazz;
        }

        public Builder<T> setLoader(Loader<T> loader) {
            this.loader = loader;
            return this;
        }

        public Builder<T> setSerializer(Serializer<T> serializer) {
            this.serializer = serializer;
            return this;
        }

        public Builder<T> setResourceId(int resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public Builder<T> setMaxAge(long maxAge) {
            this.maxAge = maxAge;
            return this;
        }

        public Builder<T> setLoggingEnabled(boolean loggingEnabled) {
            this.loggingEnabled = loggingEnabled;
            return this;
        }

        /**
         * Resolves the name against the application cache directory at call time, so
         * Commons.getApplication() must already be available.
         */
        public Builder<T> setCacheFileName(String fileName) {
            cacheFile = new File(Commons.getApplication().getCacheDir(), fileName);
            return this;
        }

        /**
         * Fails fast when the class or loader is missing, then fills maxAge with
         * TimeUtils.daysToMillis(1) and logging with false. The serializer, resource id and cache
         * file may stay null and are resolved by the constructor or treated as absent.
         */
        public DictionaryKryoContainer<T> build() {
            if (dataClass == null || loader == null) {
                throw new IllegalStateException("DictionaryClass and loader must be specified!");
            }
            if (maxAge == null) {
                maxAge = TimeUtils.daysToMillis(1);
            }
            if (loggingEnabled == null) {
                loggingEnabled = false;
            }
            return new DictionaryKryoContainer<>(this);
        }
    }

    public DictionaryKryoContainer(
            Class<D> dataClass,
            Loader<D> loader,
            Serializer<D> serializer,
            long maxAge,
            Integer resourceId,
            boolean loggingEnabled,
            PerformanceCallback performanceCallback,
            File cacheFile,
            KryoPool kryoPool
    ) {
        super(dataClass, loader, maxAge, resourceId, loggingEnabled, performanceCallback);
        // Without an explicit file the cache is named after the data class's fully qualified name,
        // so two containers for the same class would share one file.
        this.cacheFile = cacheFile == null
                ? new File(Commons.getApplication().getCacheDir(), dataClass.getName())
                : cacheFile;
        // The default pool holds idle Kryo instances through soft references, so they may be
        // reclaimed under memory pressure and recreated by the factory.
        this.kryoPool = kryoPool == null
                ? new KryoPool.Builder(createKryoFactory()).softReferences().build()
                : kryoPool;
        this.serializer = serializer;
    }

    private DictionaryKryoContainer(Builder<D> builder) {
        this(
                builder.dataClass,
                builder.loader,
                builder.serializer,
                builder.maxAge,
                builder.resourceId,
                builder.loggingEnabled,
                builder.performanceCallback,
                builder.cacheFile,
                builder.kryoPool
        );
    }

    @Override
    void store(D data) throws Exception {
        writeToFile(data, cacheFile);
    }

    @Override
    void writeToFile(final D data, File file) throws Exception {
        // The start time is taken only when logging is on; log() ignores its arguments otherwise,
        // so the zero start never reaches the log.
        long time = 0;
        try {
            trackSerialization(true);
            if (loggingEnabled) {
                time = SystemClock.elapsedRealtime();
            }
            // Opening the stream replaces the file's previous contents; the finally block closes
            // the Output, which flushes Kryo's buffer to disk.
            final Output output = new Output(new FileOutputStream(file));
            try {
                if (serializer == null) {
                    kryoPool.run(new KryoCallback<Object>() {
                        @Override
                        public Object execute(Kryo kryo) {
                            kryo.writeObject(output, data);
                            return null;
                        }
                    });
                } else {
                    kryoPool.run(new KryoCallback<Object>() {
                        @Override
                        public Object execute(Kryo kryo) {
                            kryo.writeObject(output, data, serializer);
                            return null;
                        }
                    });
                }
            } finally {
                output.close();
            }
        } finally {
            // Runs on both success and failure, so the callback always receives a matching end
            // event.
            trackSerialization(false);
            log("Dictionary {} is serialized in {}ms!", getClassName(), SystemClock.elapsedRealtime() - time);
        }
    }

    @Override
    D loadFromFile() throws Exception {
        long time = 0;
        try {
            trackLoad(true, true);
            if (loggingEnabled) {
                time = SystemClock.elapsedRealtime();
            }
            return readStream(new FileInputStream(cacheFile));
        } catch (Exception e) {
            // Any failure, including a missing file or a scheme-version mismatch thrown by a
            // serializer, deletes the cache file before rethrowing. Afterwards isCached() is
            // false, so the next get() goes straight to the resource fallback.
            boolean result = cacheFile.delete();
            Log.i(getClassName(), "dictionary deserialize exception, deleting cache file: " + result);
            throw e;
        } finally {
            trackLoad(false, true);
            log("Dictionary {} is deserialized from file in {}ms!", getClassName(), SystemClock.elapsedRealtime() - time);
        }
    }

    @Override
    D loadFromResource(int resourceId) throws Exception {
        long time = 0;
        try {
            trackLoad(true, false);
            if (loggingEnabled) {
                time = SystemClock.elapsedRealtime();
            }
            // Unlike loadFromFile, a failure here deletes nothing and simply propagates to get(),
            // which reports it and leaves the data null.
            return readStream(Commons.getApplication().getResources().openRawResource(resourceId));
        } finally {
            trackLoad(false, false);
            log("Dictionary {} is deserialized from asset in {}ms!", getClassName(), SystemClock.elapsedRealtime() - time);
        }
    }

    /**
     * Shared decoder for file and resource streams; the pooled Kryo reads with the serializer if
     * one was given, else by data class.
     */
    private D readStream(InputStream inputStream) throws Exception {
        final Input input = new Input(inputStream);
        try {
            if (serializer == null) {
                return kryoPool.run(new KryoCallback<D>() {
                    @Override
                    public D execute(Kryo kryo) {
                        return kryo.readObject(input, getDataClass());
                    }
                });
            } else {
                return kryoPool.run(new KryoCallback<D>() {
                    @Override
                    public D execute(Kryo kryo) {
                        return kryo.readObject(input, getDataClass(), serializer);
                    }
                });
            }
        } finally {
            // Closing the Input also closes the wrapped file or resource stream.
            input.close();
        }
    }

    @Override
    boolean isCached() {
        return cacheFile.exists();
    }

    @Override
    long lastModified() {
        // update() treats this as the age of the cached data; touch() after each store resets it.
        return cacheFile.lastModified();
    }

    @Override
    void touch() {
        // A failure to update the timestamp is reported but not thrown, so update() still counts
        // the store as done.
        if (!cacheFile.setLastModified(System.currentTimeMillis())) {
            ExceptionHook.report(new Exception("failed to setLastModified on " + getClassName()));
        }
    }

    /**
     * Each new Kryo turns off reference tracking, so a shared object is written once per
     * occurrence and cyclic graphs cannot be serialized. It also enables optimized generics in its
     * field serializer config.
     */
    private KryoFactory createKryoFactory() {
        return new KryoFactory() {
            @Override
            public Kryo create() {
                Kryo kryo = new Kryo();
                kryo.setReferences(false);
                kryo.getFieldSerializerConfig().setOptimizedGenerics(true);
                return kryo;
            }
        };
    }
}
