/*
 * Holds one fetched batch: a copy of the items, whether more remain, and whether the batch is
 * partial; of() builds a batch that is not partial.
 */
package com.norlavia.android.commons.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LazyFetchResult<T> {

    public static <T> LazyFetchResult<T> of(Collection<T> items, boolean hasMore) {
        return new LazyFetchResult<T>(items, hasMore, false);
    }

    public final List<T> items;

    public final boolean hasMore;
    public final boolean isPart;

    public LazyFetchResult(Collection<T> items, boolean hasMore, boolean isPart) {
        // The items are copied into a new ArrayList, so later changes to the caller's collection
        // do not show here; a null collection throws NullPointerException.
        this.items = new ArrayList<T>(items);
        this.hasMore = hasMore;
        this.isPart = isPart;
    }

    @Override
    public String toString() {
        return "LazyFetchResult{"
                + "items=" + items
                + ", hasMore=" + hasMore
                + ", isPart=" + isPart
                + '}';
    }
}
