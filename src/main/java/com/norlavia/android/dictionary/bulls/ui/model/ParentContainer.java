/*
 * Wraps a Parent with immutable flags for one list row. The three-argument constructor sets both
 * favorite flags to false.
 */
package com.norlavia.android.dictionary.bulls.ui.model;

import com.norlavia.android.dictionary.bulls.Parent;

/**
 * Parent row of a dictionary list. showLetter marks the first row of a letter group (or of the
 * favorite block), selected the last row of a group, which hides its divider.
 */
public class ParentContainer {

    public final Parent parent;
    public final boolean showLetter;
    public final boolean selected;
    public final boolean favorite;
    public final boolean regionFavorite;

    /**
     * Rows built this way are never favorites; the five-argument form sets favorite and
     * regionFavorite, each on its own.
     */
    public ParentContainer(Parent parent, boolean showLetter, boolean selected) {
        this(parent, showLetter, selected, false, false);
    }

    public ParentContainer(Parent parent, boolean showLetter, boolean selected, boolean favorite, boolean regionFavorite) {
        this.parent = parent;
        this.showLetter = showLetter;
        this.selected = selected;
        this.favorite = favorite;
        this.regionFavorite = regionFavorite;
    }
}
