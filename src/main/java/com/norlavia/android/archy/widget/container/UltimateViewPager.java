/*
 * Makes ViewPager swiping switchable. Both touch hooks report the event as unhandled when swiping
 * is off or when the superclass throws IllegalArgumentException.
 */
package com.norlavia.android.archy.widget.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class UltimateViewPager extends ViewPager {

    private boolean swipeable = true;

    public UltimateViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UltimateViewPager(Context context) {
        this(context, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // The && short-circuits, so with swiping off the superclass never sees the event and
            // no drag starts.
            return swipeable && super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return swipeable && super.onTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    public void setSwipeable(boolean swipeable) {
        // Takes effect from the next touch event.
        this.swipeable = swipeable;
    }

}
