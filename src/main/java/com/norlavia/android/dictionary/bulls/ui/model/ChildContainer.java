/*
 * Base holder that pairs a parent with a child and a mutable selected flag, which subclasses
 * extend with display flags. child is null when the holder stands for a whole parent.
 */
package com.norlavia.android.dictionary.bulls.ui.model;

import com.norlavia.android.dictionary.bulls.Child;
import com.norlavia.android.dictionary.bulls.Parent;

public abstract class ChildContainer {

    public final Parent parent;
    public final Child child;

    public boolean selected;

    public ChildContainer(Parent parent, Child child, boolean selected) {
        this.parent = parent;
        this.child = child;
        this.selected = selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
