/*
 * Child holder that adds fixed favorite and selectable flags to the inherited selection state.
 */
package com.norlavia.android.dictionary.bulls.ui.model;

import com.norlavia.android.dictionary.bulls.Child;
import com.norlavia.android.dictionary.bulls.Parent;

public class FavoriteChildContainer extends ChildContainer {

    public final boolean favorite;
    public final boolean selectable;

    /**
     * Shorthand that always marks the entry as favorite, so only selectable and selected vary.
     */
    public FavoriteChildContainer(Parent parent, Child child, boolean selectable, boolean selected) {
        this(parent, child, true, selectable, selected);
    }

    public FavoriteChildContainer(Parent parent, Child child, boolean favorite, boolean selectable, boolean selected) {
        super(parent, child, selected);
        this.favorite = favorite;
        this.selectable = selectable;
    }
}
