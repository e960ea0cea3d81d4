/*
 * ArrayList whose addAll skips elements already present. It can also find or replace the first
 * element matching a Condition, each under the list's own lock.
 */
package ru.mibevia.reviews.core.utils;

import java.util.ArrayList;
import java.util.Collection;

public class UpdatableArrayList<E> extends ArrayList<E> {

    @Override
    public boolean addAll(Collection<? extends E> c) {
        synchronized (this) {
            boolean result = false;
            for (E item : c) {
                // Repeats inside c are dropped too. For example, list [a] plus [a, b, b] adds b
                // once and returns true.
                if (!contains(item)) {
                    add(item);
                    result = true;
                }
            }
            return result;
        }
    }

    public int findIndex(Condition<E> c) {
        synchronized (this) {
            int i = 0;
            for (E item : this) {
                if (c.satisfy(item)) {
                    return i;
                }
                i++;
            }
            return -1;
        }
    }

    public synchronized void replaceMatching(E newItem, Condition<E> c) {
        int index = findIndex(c);
        if (index != -1) {
            // Removing and then inserting at index keeps the replacement in the matched element's
            // position.
            remove(index);
            add(index, newItem);
        }
    }
}
