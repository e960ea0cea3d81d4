/*
 * Null-tolerant emptiness check: a null collection counts as empty.
 */
package ru.mibevia.reviews.core.utils;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.size() == 0;
    }
}
