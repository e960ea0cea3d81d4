/*
 * Holds one timestamped value per key in an access-ordered LinkedHashMap capped at maxSize keys,
 * dropping the least recently used first; get hides values older than lifetimeMillis.
 */
package ru.mibevia.reviews.core.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One value per key: at most maxSize keys, each value fresh for lifetimeMillis after it was put.
 */
public class CacheSingleData<K, V> {

    public static class CacheData<V> {
        public final V value;
        /**
         * Fixed at put; a new put for the same key replaces the whole CacheData and so restarts
         * its lifetime.
         */
        final long time;

        CacheData(V value, long time) {
            this.value = value;
            this.time = time;
        }
    }

    private final long lifetimeMillis;
    private final Map<K, CacheData<V>> entries;

    public CacheSingleData(final int maxSize, long lifetimeMillis) {
        this.lifetimeMillis = lifetimeMillis;
        this.entries = new LinkedHashMap<K, CacheData<V>>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, CacheData<V>> eldest) {
                return size() > maxSize;
            }
        };
    }

    /**
     * The value while it is fresh, else null.
     */
    public synchronized CacheData<V> get(K key) {
        CacheData<V> data = entries.get(key);
        // get has already moved the entry to the end of the access order, even when it is now
        // judged stale. Stale means strictly older than lifetimeMillis.
        if (data == null || System.currentTimeMillis() - data.time > lifetimeMillis) {
            return null;
        }
        return data;
    }

    public synchronized void put(K key, V value) {
        entries.put(key, new CacheData<>(value, System.currentTimeMillis()));
    }
}
