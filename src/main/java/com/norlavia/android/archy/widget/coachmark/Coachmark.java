/*
 * Holds an inflated coachmark layout (a balloon, a title and up and down cursor images) and
 * configures a dialog window to show it. Callers set yOffset and cursorX, then call
 * applyTo(window), which sets the window flags, dim, gravity and vertical position, places the up
 * cursor horizontally and sizes the balloon. Both public fields are read only inside applyTo, so
 * they must be set before it runs.
 */
package com.norlavia.android.archy.widget.coachmark;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlavia.android.archy.dromui.R;
import com.norlavia.android.commons.util.Px;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

class Coachmark {
    /**
     * Minimum left margin of the cursor, converted to pixels once when the class loads.
     */
    private static final int cursorMinMargin = Px.dpToPx(16f);
    /**
     * One transparent drawable is shared by every instance, so the window paints no background of
     * its own around the balloon.
     */
    private static final Drawable backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);

    private final float dimAmount;
    private final boolean fullWidth;

    private final View root;

    private final LinearLayout balloon;
    private final TextView titleView;

    private final ImageView upCursor;
    private final ImageView downCursor;

    private boolean shown = true;

    public int yOffset;
    public int cursorX;

    public Coachmark(LayoutInflater inflater, int layout, float dimAmount, boolean fullWidth) {
        this.dimAmount = dimAmount;
        this.fullWidth = fullWidth;

        // Inflated without a parent, so whoever calls getView decides where it is attached.
        root = inflater.inflate(layout, null, false);

        // find views
        balloon = root.findViewById(R.id.coachmark_balloon);
        titleView = root.findViewById(R.id.coachmark_title);

        upCursor = root.findViewById(R.id.coachmark_up_cursor);
        downCursor = root.findViewById(R.id.coachmark_down_cursor);
    }

    public View getView() {
        return root;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void applyTo(Window window) {
        // A null window leaves everything unchanged.
        if (window == null) {
            return;
        }
        configureWindow(window);
        positionCursor();
        layoutBalloon();
    }

    @SuppressLint("RtlHardcoded")
    private void configureWindow(Window window) {
        // Touches outside the window pass through to the windows behind it instead of being
        // consumed.
        window.setFlags(FLAG_NOT_TOUCH_MODAL, FLAG_NOT_TOUCH_MODAL);
        window.setBackgroundDrawable(backgroundDrawable);
        window.setDimAmount(dimAmount);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Left/top gravity makes params.y an offset measured from the top edge; LEFT is
        // hard-coded, hence the RTL suppression.
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        params.y = yOffset;
        window.setAttributes(params);
    }

    private void layoutBalloon() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                fullWidth ? MATCH_PARENT : WRAP_CONTENT, WRAP_CONTENT
        );
        balloon.setLayoutParams(params);
    }

    private void positionCursor() {
        // center the up cursor on cursorX, but keep it at least cursorMinMargin from the left edge
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        // For example, cursorX 100 with a 20 px wide cursor drawable gives a margin of 90. A
        // cursorX below the minimum margin uses the minimum margin itself.
        int leftMargin = cursorX >= cursorMinMargin
                ? cursorX - upCursor.getDrawable().getMinimumWidth() / 2
                : cursorMinMargin;
        params.setMargins(leftMargin, 0, 0, 0);
        upCursor.setLayoutParams(params);
    }
}
