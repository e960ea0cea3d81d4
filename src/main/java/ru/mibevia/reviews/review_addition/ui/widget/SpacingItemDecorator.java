/*
 * Computes each grid cell's offsets from four fixed amounts, reading the span count on every call.
 */
package ru.mibevia.reviews.review_addition.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the cells of a photo grid: edge space around the grid, horizontal space between columns
 * and vertical space between rows, shared so that every column keeps the same width.
 */
public class SpacingItemDecorator extends RecyclerView.ItemDecoration {

    private final int edgeHorizontal;
    private final int edgeVertical;
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public SpacingItemDecorator(int edgeHorizontal, int edgeVertical, int horizontalSpacing, int verticalSpacing) {
        this.edgeHorizontal = edgeHorizontal;
        this.edgeVertical = edgeVertical;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Non-grid layout managers count as one column; deriving the column from the position
        // alone assumes each item spans one cell.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spanCount;

        int totalHorizontal = 2 * edgeHorizontal + (spanCount - 1) * horizontalSpacing;
        // Each column gets total/spanCount of space. For example, with 3 spans, edge 16 and
        // spacing 8, the total is 48 and left/right come to 16/0, 8/8 and 0/16, giving 16 at the
        // edges and 8 between columns.
        outRect.left = edgeHorizontal + column * horizontalSpacing - column * totalHorizontal / spanCount;
        outRect.right = (column + 1) * totalHorizontal / spanCount - edgeHorizontal - column * horizontalSpacing;
        // Only the first row gets the top edge; bottom is always 0.
        outRect.top = position < spanCount ? edgeVertical : verticalSpacing;
        outRect.bottom = 0;
    }
}
