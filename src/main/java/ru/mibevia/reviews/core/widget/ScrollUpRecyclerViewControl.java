/*
 * Shows a scroll-to-top floating button once the list has been scrolled more than one screen
 * height down and the user is scrolling back up, and hides it otherwise. It registers itself as a
 * scroll listener on construction and sums vertical scroll distance. It mirrors the button's
 * visibility in buttonShown, which can be saved to and restored from a Bundle. A click jumps to
 * position 0, resets the state and notifies the optional listener.
 */
package ru.mibevia.reviews.core.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.commons.util.AndroidUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.mibevia.reviews.R;

public class ScrollUpRecyclerViewControl extends RecyclerView.OnScrollListener {

    public interface RecyclerScrollListener {

        void onScrollToTop();

        void onScrolled(int distanceX, int distanceY);

    }

    private final int threshold;

    @NonNull
    private final RecyclerView recyclerView;
    @NonNull
    private final FloatingActionButton scrollUpButton;

    /**
     * Sum of all dy values since creation or the last button click; it is not restored from saved
     * state, so it starts at 0 after recreation.
     */
    private int scrolledDistance;
    private boolean buttonShown;

    @Nullable
    private RecyclerScrollListener scrollListener;

    public ScrollUpRecyclerViewControl(@NonNull RecyclerView recyclerView, @NonNull FloatingActionButton scrollUpButton, @Nullable Bundle savedState) {
        // The screen height in pixels, read once, is the distance that must be exceeded.
        threshold = AndroidUtils.getScreenSize(recyclerView.getContext()).y;

        this.recyclerView = recyclerView;

        this.scrollUpButton = scrollUpButton;
        this.scrollUpButton.setOnClickListener(this::onButtonClick);

        // Without saved state the button starts hidden; otherwise its saved shown flag is
        // reapplied.
        if (savedState == null) {
            this.scrollUpButton.hide();
            buttonShown = false;
        } else {
            buttonShown = savedState.getBoolean("scroll_up_view_shown");
            if (buttonShown) {
                this.scrollUpButton.show();
            } else {
                this.scrollUpButton.hide();
            }
        }

        this.recyclerView.addOnScrollListener(this);
    }

    private void onButtonClick(View v) {
        recyclerView.scrollToPosition(0);
        scrollUpButton.hide();
        scrolledDistance = 0;
        buttonShown = false;

        if (scrollListener != null) {
            scrollListener.onScrollToTop();
        }
    }


    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

        // For example, with a 1920 px threshold and 2500 px scrolled down, a dy of -30 leaves
        // 2470, which is above 1920, so the button shows; any downward step hides it again.
        scrolledDistance += dy;

        if (scrolledDistance > threshold && dy < 0) {
            if (!buttonShown) {
                scrollUpButton.show();
                buttonShown = true;
            }
        } else {
            if (buttonShown) {
                scrollUpButton.hide();
                buttonShown = false;
            }
        }

        if (scrollListener != null) {
            // The listener receives the accumulated distance, not this event's dy.
            scrollListener.onScrolled(dx, scrolledDistance);
        }
    }

    public void setScrollListener(@Nullable RecyclerScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Does nothing unless isPublish is true. Otherwise the bottom margin becomes three normal
     * margins plus the status-bar dimension, and the button gets a white tint with no elevation.
     */
    public void applyButtonLayout(boolean isPublish) {
        if (!isPublish) return;
        Context context = recyclerView.getContext();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollUpButton.getLayoutParams();

        int normalMarginBottom = context.getResources().getDimensionPixelSize(2131165536);
        int statusBarHeight = context.getResources().getDimensionPixelSize(2131165335);

        int normalMarginRight = context.getResources().getDimensionPixelSize(2131165337);

        params.bottomMargin = normalMarginBottom * 3 + statusBarHeight;
        params.rightMargin = normalMarginRight;

        scrollUpButton.setLayoutParams(params);

        scrollUpButton.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.white_100)));
        scrollUpButton.setCompatElevation(0);
    }

    public void saveState(Bundle bundle) {
        bundle.putBoolean("scroll_up_view_shown", buttonShown);
    }
}
