/*
 * Moves a filter bar vertically in step with a RecyclerView by setting its translationY, kept
 * between 0 (fully shown) and -height + collapsedOffset (collapsed). The scroll listener feeds
 * each scroll delta to scrollFilter. When scrolling stops, the bar is shown if the list is at its
 * top, otherwise it is snapped to an edge. All movement shares one animator field, and every entry
 * point cancels a running animation first so finger scrolling and animations don't fight over the
 * translation.
 */
package ru.mibevia.reviews.short_reviews.view;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FilterViewBehavior {

    private final LinearLayout filterView;
    private final LinearLayoutManager layoutManager;
    /**
     * Pixels of the bar that stay visible when collapsed; the lowest translation ever set is
     * -height + collapsedOffset.
     */
    private final float collapsedOffset;

    /**
     * Replaced by each animateTranslation call; the empty initial instance only answers isRunning
     * before the first animation.
     */
    private ValueAnimator animator;

    /**
     * One listener shared by every animator, so whichever animator is current drives the bar's
     * translationY.
     */
    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            filterView.setTranslationY((Float) animation.getAnimatedValue());
        }
    };

    public FilterViewBehavior(
            final LinearLayout filterView,
            final RecyclerView recyclerView,
            final LinearLayoutManager layoutManager,
            final float collapsedOffset
    ) {
        this.layoutManager = layoutManager;
        animator = new ValueAnimator();
        this.filterView = filterView;
        this.collapsedOffset = collapsedOffset;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // canScrollVertically(-1) returning false means the list cannot scroll further
                    // up, i.e. it is at its top, so the bar is shown fully.
                    if(!recyclerView.canScrollVertically(-1)) {
                        setShown(true);
                    } else {
                        snapToNearestEdge();
                    }
                }
                super.onScrollStateChanged(view, newState);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                scrollFilter(dy);
                super.onScrolled(view, dx, dy);
            }
        });
    }

    /**
     * Does nothing at translation 0 or -height. Collapses to -height + collapsedOffset only when
     * the first visible position is non-zero and at least half the bar is hidden. Otherwise it shows the bar fully.
     */
    public void snapToNearestEdge() {
        if (filterView.getTranslationY() == 0 || filterView.getTranslationY() == -filterView.getHeight())
            return;

        if (animator.isRunning()) {
            animator.cancel();
        }
        // Example with height 100 and collapsedOffset 20: at translation -60 with first visible
        // position 3, 60 is not below 50, so the bar animates to -80; at -40 it animates back to
        // 0.
        if (layoutManager.findFirstVisibleItemPosition() != 0 && !(-filterView.getTranslationY() < filterView.getHeight() / 2)) {
            animateTranslation(filterView.getTranslationY(), -filterView.getHeight() + collapsedOffset);
        } else {
            animateTranslation(filterView.getTranslationY(), 0);
        }
    }

    public void setShown(boolean isShown) {
        if (animator.isRunning()) {
            animator.cancel();
        }
        if (isShown) {
            // Posted to the view's message queue, so the translation is read and changed after the
            // current callback returns rather than inline.
            filterView.post(this::animateShow);
        } else {
            filterView.post(this::showImmediately);
        }
    }

    private void animateShow() {
        animateTranslation(filterView.getTranslationY(), 0);
    }

    private void showImmediately() {
        filterView.setTranslationY(0);
    }

    private void scrollFilter(final int dy) {
        if (animator.isRunning()) {
            animator.cancel();
        }
        // Scrolling content up (dy > 0) moves the bar up by the same number of pixels, and
        // scrolling down brings it back. Example with height 100 and collapsedOffset 20:
        // translation -70 with dy 30 gives -100, which the last check raises to -80.
        float newTranslation = -dy + filterView.getTranslationY();
        if (newTranslation > 0) {
            newTranslation = 0;
        }
        if (-newTranslation > filterView.getHeight()) {
            newTranslation = -filterView.getHeight();
        }
        if (newTranslation >= -filterView.getHeight() + collapsedOffset) {
            filterView.setTranslationY(newTranslation);
        } else {
            filterView.setTranslationY(-filterView.getHeight() + collapsedOffset);
        }
    }

    private void animateTranslation(float fromY, float toY) {
        animator = ValueAnimator.ofFloat(fromY, toY);
        animator.setDuration(200);
        animator.addUpdateListener(updateListener);
        animator.start();
    }
}
