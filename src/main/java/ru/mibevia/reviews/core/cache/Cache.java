/*
 * Keeps paged lists per key in an access-ordered LinkedHashMap that drops its least recently used
 * key once the size passes maxSize. A list is started with put or extended page by page with
 * putOrUpdate. Each write restamps the entry's time, which getFresh compares with lifetimeMillis.
 */
package ru.mibevia.reviews.core.cache;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.mibevia.reviews.core.utils.UpdatableArrayList;

/**
 * Paged lists kept in memory per key: at most maxSize keys (the least recently used one goes
 * first), each entry fresh for lifetimeMillis after it was last written.
 */
public class Cache<K, V> {

    public static class CacheData<V> {
        public final UpdatableArrayList<V> items = new UpdatableArrayList<>();
        public boolean hasMore;
        /**
         * Set only by putOrUpdate, on every write, so appending a page keeps the whole list fresh.
         */
        long time;
    }

    private final long lifetimeMillis;
    private final Map<K, CacheData<V>> entries;

    public Cache(final int maxSize, long lifetimeMillis) {
        this.lifetimeMillis = lifetimeMillis;
        // Access order (true) makes get and getFresh count as a use. With maxSize 1, a put for a
        // second key evicts the first.
        this.entries = new LinkedHashMap<K, CacheData<V>>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, CacheData<V>> eldest) {
                return size() > maxSize;
            }
        };
    }

    /**
     * The entry whatever its age, or null.
     */
    public synchronized CacheData<V> get(K key) {
        // Even this read is synchronized, because get on an access-ordered map moves the entry to
        // the end and so changes the map.
        return entries.get(key);
    }

    /**
     * The entry only while it is fresh, else null.
     */
    public synchronized CacheData<V> getFresh(K key) {
        CacheData<V> data = entries.get(key);
        // An entry is stale only when its age is strictly greater than the lifetime: with
        // 10,800,000 ms, an entry aged exactly that is still returned.
        if (data == null || System.currentTimeMillis() - data.time > lifetimeMillis) {
            return null;
        }
        return data;
    }

    /**
     * Replaces the entry with the given first page.
     */
    public synchronized CacheData<V> put(K key, List<V> items, boolean hasMore) {
        // Removing first makes the new page start a fresh list; putOrUpdate alone would append it
        // to the old items.
        entries.remove(key);
        return putOrUpdate(key, items, hasMore);
    }

    /**
     * Appends a page to the entry (creating it if needed).
     */
    public synchronized CacheData<V> putOrUpdate(K key, List<V> items, boolean hasMore) {
        CacheData<V> data = entries.get(key);
        if (data == null) {
            data = new CacheData<>();
            entries.put(key, data);
        }
        data.items.addAll(items);
        data.hasMore = hasMore;
        data.time = System.currentTimeMillis();
        // This is the live entry held in the map, not a copy, so later changes to it show in later
        // gets.
        return data;
    }

    public synchronized void clear() {
        entries.clear();
    }
}
