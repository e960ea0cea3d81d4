package com.norlavia.android.rvutils.widget;

/**
 * Provide several type layout animation controller
 */
public enum AnimationType {

    /**
     * Animate entry during first appear
     */
    ANIMATE_ON_APPEAR,

    /**
     * Animate entry each time, it's displayed
     */
    ANIMATE_EVERY_TIME
}
