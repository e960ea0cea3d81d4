/*
 * Scrolls a chosen view up so that its bottom edge clears the visible window frame, for example
 * the area above a soft keyboard. scheduleScrollTo records the target, sets a flag and requests
 * layout. The global layout listener registered in the constructor then scrolls on the next pass
 * and clears the flag. The target is kept after scrolling, so a later call with null scrolls the
 * same view again.
 */
package ru.mibevia.reviews.short_review.car_opinion.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;

import com.norlavia.android.archy.window.WindowConfig;

import ru.mibevia.reviews.R;

public class CarOpinionScrollWidget {

    private View pendingView;

    private final WindowConfig windowConfig;
    private final ScrollView scrollView;

    private boolean needsScroll;

    public CarOpinionScrollWidget(WindowConfig windowConfig,
                                  ScrollView scrollView) {
        this.windowConfig = windowConfig;
        this.scrollView = scrollView;
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this::scrollPendingViewIntoView);
    }

    /**
     * Runs on every global layout, so the flag is what stops repeated scrolls. While no view is
     * pending, the flag stays set.
     */
    private void scrollPendingViewIntoView() {
        if (!needsScroll) {
            return;
        }
        if (pendingView == null) {
            return;
        }
        scrollViewIntoWindow(pendingView);

        needsScroll = false;
    }

    /**
     * A null view keeps the previous target, but it still sets the flag and requests layout.
     */
    public void scheduleScrollTo(View view) {
        if (view != null
                && pendingView != view) {
            pendingView = view;
        }
        needsScroll = true;
        scrollView.requestLayout();
    }

    private void scrollViewIntoWindow(View view) {
        Window window = windowConfig.getWindow();
        Rect windowFrame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(windowFrame);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int viewHeight = view.getHeight();
        int viewYEndInWindow = location[1] + viewHeight;
        // The view already ends inside the visible frame, so nothing needs to scroll.
        if (viewYEndInWindow <= windowFrame.bottom) {
            return;
        }
        int advance = view.getContext().getResources()
                .getDimensionPixelSize(R.dimen.short_review_scroll_widget_advance);
        // value by which view should be scrolled by y
        int value = viewYEndInWindow - windowFrame.bottom + advance;
        scrollView.smoothScrollBy(0, value);
    }
}
