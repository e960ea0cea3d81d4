package com.norlavia.android.rvutils.widget;

/**
 * Kinds of layout manager a list can be configured with.
 */
public enum LayoutManagerType {
    /**
     * Linear recycler view layout manager
     */
    LINEAR_LAYOUT_MANAGER,
    /**
     * Grid view layout manager
     */
    GRID_LAYOUT_MANAGER
}
