package com.norlavia.android.rvutils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Draws a divider at the bottom (vertical) or right (horizontal) edge of each item, optionally
 * only for registered classes.
 */
public class CustomableDivider extends RecyclerView.ItemDecoration implements SelectiveDivider {

    // Drawable to use for the dividers
    private final Drawable divider;

    // Define the divider orientation
    private int orientation;

    // Classes of items, where to draw dividers
    private final Collection<Class> dividerClasses;

    // Temporal rectangle for the divider bounds
    private final Rect bounds = new Rect();

    /**
     * The class list starts empty, which means every item gets a divider.
     */
    public CustomableDivider(Drawable divider, int orientation) {
        this.divider = divider;
        setOrientation(orientation);
        dividerClasses = new ArrayList<>();
    }

    /**
     * Nothing is drawn while no layout manager is attached.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }

        // Draw dividers
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // The save/restore pair keeps the clipRect below from affecting later drawing on this
        // canvas.
        canvas.save();
        final int left;
        final int right;
        // Set divider bounds
        if (parent.getClipToPadding()) {
            // The children are restricted by padding, so the same should apply to the divider
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(),
                    right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        // The adapter must be an EntryAdapter; any other adapter fails this cast.
        EntryAdapter adapter = (EntryAdapter) parent.getAdapter();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Do draw divider or not
            int childAdapterPosition = parent.getChildAdapterPosition(child);
            if (shouldDivide(adapter, childAdapterPosition)) {
                parent.getDecoratedBoundsWithMargins(child, bounds);
                // Translation is added so the divider follows moving items, e.g. bottom 200 and
                // translationY 4.6 give 205, and an intrinsic height of 2 puts top at 203.
                final int bottom = bounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        // Set divider bounds
        if (parent.getClipToPadding()) {
            // The children are restricted by padding, so the same should apply to the divider
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        EntryAdapter adapter = (EntryAdapter) parent.getAdapter();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Do draw divider or not
            int childAdapterPosition = parent.getChildAdapterPosition(child);
            if (shouldDivide(adapter, childAdapterPosition)) {
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
                // Same for width, e.g. right 300 and translationX -2.4 give 298, and an intrinsic
                // width of 3 puts left at 295.
                final int right = bounds.right + Math.round(child.getTranslationX());
                final int left = right - divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Reserves the divider's intrinsic height under every item, and drawing places the
            // divider inside that gap.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void addClasses(Collection<Class> classes) {
        // Classes accumulate across calls and none can be removed.
        dividerClasses.addAll(classes);
    }

    /**
     * Set orientation for the decoration (horizontal or vertical)
     *
     * @param orientation LinearLayoutManager.HORIZONTAL or LinearLayoutManager.VERTICAL
     */
    public void setOrientation(int orientation) {
        // Only the two LinearLayoutManager constants are accepted. Anything else throws before the
        // field changes.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("Invalid orientation.");
        }
        this.orientation = orientation;
    }

    private boolean shouldDivide(EntryAdapter entryAdapter, int position) {
        // No adapter position for the child
        if (position < 0) {
            return false;
        }
        // Draw dividers for the whole list
        if (dividerClasses.isEmpty()) {
            return true;
        }
        // Look up the class of the item at this position
        Class itemClass = entryAdapter.getItemClass(position);
        // getItemClass returns the class of the item's VHFactory, so the registered classes must
        // be factory classes.
        return dividerClasses.contains(itemClass);
    }
}
