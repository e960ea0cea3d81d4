package com.norlavia.android.rvutils.widget;

/**
 * Kinds of item decoration a list can be configured with.
 */
public enum ItemDecorationType {

    /**
     * Lines with shadow between views
     */
    SHADOW_DIVIDER,
}
