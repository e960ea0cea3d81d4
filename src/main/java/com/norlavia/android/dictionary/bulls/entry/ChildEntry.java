/*
 * A list entry for one child, holding its parent and, when the child is shown under a matched
 * parent, that parent's entry. Entries sort by their Child through a raw Comparable, so comparing
 * with anything other than a ChildEntry throws ClassCastException.
 */
package com.norlavia.android.dictionary.bulls.entry;

import com.norlavia.android.dictionary.bulls.Child;
import com.norlavia.android.dictionary.bulls.Parent;

public class ChildEntry extends ViewEntry implements Comparable {

    public final Parent parent;
    public final Child child;
    /**
     * Null when the child matched on its own text.
     */
    public final ParentEntry parentEntry;

    public ChildEntry(int position, Parent parent, Child child, ParentEntry parentEntry) {
        super(position);
        this.parent = parent;
        this.child = child;
        this.parentEntry = parentEntry;
    }

    public int compareByChild(ChildEntry entry) {
        return child.compareTo(entry.child);
    }

    @Override
    public int compareTo(Object o) {
        return compareByChild((ChildEntry) o);
    }

}
