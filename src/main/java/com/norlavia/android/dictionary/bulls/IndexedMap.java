/*
 * A LinkedHashMap that also keeps its values in a parallel list, so valueAt gives positional
 * access in insertion order. put and putAll update the list before the map itself. readObject
 * rebuilds the list from the restored entries, because the list is not serialized.
 */
package com.norlavia.android.dictionary.bulls;

import androidx.annotation.Keep;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Keep
public class IndexedMap<K, V> extends LinkedHashMap<K, V> {

    private static final long serialVersionUID = 5388757581035942403L;

    protected transient List<V> mValues = new ArrayList<>();

    public IndexedMap() {
        super();
    }

    public IndexedMap(int capacity) {
        super(capacity);
    }

    /**
     * The index must lie between 0 and size()-1, otherwise ArrayList throws
     * IndexOutOfBoundsException.
     */
    public V valueAt(int index) {
        return mValues.get(index);
    }

    @Override
    public V put(K key, V value) {
        putValue(key, value);
        return super.put(key, value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        // Values are put in m's iteration order before the map itself is updated.
        for (Map.Entry<? extends K, ? extends V> pair : m.entrySet()) {
            putValue(pair.getKey(), pair.getValue());
        }
        super.putAll(m);
    }

    private void putValue(K key, V value) {
        // A key already present keeps its entry's place, so its value is replaced at that index.
        if (containsKey(key)) {
            // Copying the key set to find the position makes each update of an existing key cost
            // time linear in the map size.
            mValues.set(new ArrayList<>(keySet()).indexOf(key), value);
        } else {
            mValues.add(value);
        }
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        mValues = new ArrayList<>(size());
        for (Map.Entry<K, V> pair : entrySet()) {
            mValues.add(pair.getValue());
        }
    }

}
