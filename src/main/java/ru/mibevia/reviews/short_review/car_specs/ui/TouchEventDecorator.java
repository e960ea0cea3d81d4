/*
 * Passes each RecyclerView touch event to a GestureDetectorCompat without intercepting it. Gesture
 * listeners such as KeyboardRemovalGestureListener can see taps while the items still get normal
 * touch handling.
 */
package ru.mibevia.reviews.short_review.car_specs.ui;

import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class TouchEventDecorator implements RecyclerView.OnItemTouchListener {

    private final GestureDetectorCompat gestureDetector;

    public TouchEventDecorator(GestureDetectorCompat gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false leaves the event with the children, so this listener's onTouchEvent is
        // never called for it.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) { }
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }
}
