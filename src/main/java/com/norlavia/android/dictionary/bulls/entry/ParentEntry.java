/*
 * A list entry for one parent, so its row can show the parent's data.
 */
package com.norlavia.android.dictionary.bulls.entry;

import com.norlavia.android.dictionary.bulls.Parent;

public class ParentEntry extends ViewEntry {

    public final Parent parent;

    public ParentEntry(int position, Parent parent) {
        super(position);
        this.parent = parent;
    }

}
