/*
 * Checks each ACTION_DOWN for a child under the touch point, and calls the listener when there is
 * none and a listener is set. The callback runs before normal dispatch, and the event then still
 * goes through the usual RecyclerView touch handling.
 */
package com.norlavia.android.archy.widget.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that reports touches landing outside of any child view.
 */
public class TouchyRecyclerView extends RecyclerView {

    private OnNoChildClickListener noChildClickListener;

    public TouchyRecyclerView(Context context) {
        super(context);
    }

    public TouchyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the down event is checked, so a gesture gives at most one callback.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (findChildViewUnder(event.getX(), event.getY()) == null && noChildClickListener != null) {
                noChildClickListener.onNoChildClick();
            }
        }

        return super.dispatchTouchEvent(event);
    }

    public void setOnNoChildClickListener(OnNoChildClickListener noChildClickListener) {
        // Null removes the listener; only one listener is kept at a time.
        this.noChildClickListener = noChildClickListener;
    }

    public interface OnNoChildClickListener {
        void onNoChildClick();
    }

}
