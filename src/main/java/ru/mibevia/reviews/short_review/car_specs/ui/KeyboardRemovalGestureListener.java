/*
 * Hides the soft keyboard when a single tap on a RecyclerView lands outside any EditText, and then
 * tells the OutsideFromEditTextTouchListener. As a SimpleOnGestureListener it gets taps from a
 * GestureDetector, such as the one TouchEventDecorator feeds.
 */
package ru.mibevia.reviews.short_review.car_specs.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.commons.util.AndroidUtils;

import ru.mibevia.reviews.short_review.car_opinion.ui.OutsideFromEditTextTouchListener;

public class KeyboardRemovalGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final RecyclerView recyclerView;

    private final OutsideFromEditTextTouchListener touchOutsideListener;

    public KeyboardRemovalGestureListener(RecyclerView recyclerView, OutsideFromEditTextTouchListener touchOutsideListener) {
        this.recyclerView = recyclerView;
        this.touchOutsideListener = touchOutsideListener;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // если мы поймали сingle tap не из EditText
        // или не из ViewGroup содержащей EditText,
        // то скрываем клавиатуру
        View childViewAt = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // A row that is a ViewGroup counts as an edit area if any descendant is an EditText. Any
        // other view counts only if it is itself an EditText. A tap on empty space gives null,
        // which takes the hide branch.
        if (childViewAt instanceof ViewGroup ? !containsEditText((ViewGroup) childViewAt) : !(childViewAt instanceof EditText)) {
            AndroidUtils.hideKeyboard(childViewAt);
            touchOutsideListener.onTouchOutside();
        }
        // The superclass result is returned, so the tap is not consumed here.
        return super.onSingleTapConfirmed(e);
    }

    /**
     * Searches depth-first and recursively, stopping at the first EditText found. A group with no
     * children returns false.
     */
    private boolean containsEditText(ViewGroup viewGroup) {
        boolean result = false;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup ? containsEditText((ViewGroup) view) : view instanceof EditText) {
                result = true;
                break;
            }
        }

        return result;
    }
}
