/*
 * Child holder that adds a fixed region flag to the inherited parent, child and selection state.
 */
package com.norlavia.android.dictionary.bulls.ui.model;

import com.norlavia.android.dictionary.bulls.Child;
import com.norlavia.android.dictionary.bulls.Parent;

public class RegionChildContainer extends ChildContainer {

    public final boolean region;

    public RegionChildContainer(Parent parent, Child child, boolean region, boolean selected) {
        super(parent, child, selected);
        this.region = region;
    }
}
