/*
 * An image view that draws a red badge with a count over its icon and dims itself when a shown
 * counter is zero. setCount and setShowCounter only hold state. onLayout picks opacity and
 * clickability, and dispatchDraw paints the badge over the drawn image.
 */
package com.norlavia.android.dictionary.bulls.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.norlavia.android.commons.util.Px;

public class CounterDrawer extends AppCompatImageView {

    private int count;
    private boolean showCounter;

    public CounterDrawer(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A shown counter at zero is dimmed to alpha 48 of 255 and stops taking clicks.
        if (count == 0 && showCounter) {
            setOpacity(48);
            setClickable(false);
        } else {
            setOpacity(255);
            setClickable(true);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Without a badge, full opacity is restored whatever onLayout chose.
        if (!showCounter) {
            setOpacity(255);
            return;
        }

        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);

        Paint pText = new Paint();
        pText.setColor(Color.WHITE);
        pText.setAntiAlias(true);
        pText.setTextSize(Px.spToPx(getResources(), 10));
        pText.setTextAlign(Paint.Align.CENTER);

        float size = Px.dpToPx(8);
        // Counts 1 to 9 get one circle, counts above 9 get a wider badge, and zero or negative
        // counts draw nothing.
        if (count > 0 && count <= 9) {
            drawCounter(canvas, paint, pText, size);
        } else if (count > 9) {
            drawWideCounter(canvas, paint, pText, size);
        }
    }

    public void setCount(int count) {
        this.count = count;
        // onLayout dims the icon at zero, so a new count asks for a layout as well as a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * Only stores the flag; it takes effect on the next layout or draw.
     */
    public void setShowCounter(boolean show) {
        this.showCounter = show;
    }

    private void setOpacity(int value) {
        // setImageAlpha exists from API 16; below that, the whole view's alpha is set instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            setAlpha(value);
        } else {
            setImageAlpha(value);
        }
    }

    private void drawCounter(Canvas canvas, Paint paint, Paint pText, float size) {
        // The circle is centred at (32dp, 16dp) with an 8dp radius; the text baseline sits 4dp
        // lower to look vertically centred.
        canvas.drawCircle(Px.dpToPx(32), Px.dpToPx(8) + size, size, paint);
        canvas.drawText(formatCount(), Px.dpToPx(32), Px.dpToPx(12) + size, pText);
    }

    private void drawWideCounter(Canvas canvas, Paint paint, Paint pText, float size) {
        // A second circle 2dp to the left overlaps the first, widening the badge before the text
        // is drawn.
        canvas.drawCircle(Px.dpToPx(30), Px.dpToPx(8) + size, size, paint);
        drawCounter(canvas, paint, pText, size);
    }

    /**
     * Gives "9+" for anything outside 1 to 9; only counts above 9 reach it with that text.
     */
    private String formatCount() {
        if (count > 0 && count <= 9) {
            return String.valueOf(count);
        } else {
            return "9+";
        }
    }

}
