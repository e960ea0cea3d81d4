/*
 * Lays out and paints one line made of a primary string followed directly by a secondary string,
 * with an optional strike-through line and an optional trailing icon. The setters change the
 * paints or texts and raise the dirty flag. measure(maxWidth) computes the line height, both
 * widths and an end-ellipsized copy of the primary text so that the pair plus the icon fits within
 * maxWidth. draw paints only from those cached values, so setTexts and then measure must run
 * before the first draw.
 */
package com.norlavia.android.archy.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.norlavia.android.commons.util.Px;

public class TwoWordDrawer {
    private final Context context;

    private final Paint linePaint;
    private final TextPaint primaryPaint;
    private final TextPaint secondaryPaint;

    private Drawable icon;
    private int iconOffsetY;
    private int iconPadding;

    private String primaryText;
    private String secondaryText;

    private String combinedText;
    /**
     * Starts true so the first measure call always does the layout work.
     */
    private boolean dirty = true;

    private String ellipsizedText;
    private int primaryWidth;
    private int secondaryWidth;

    private int totalWidth;
    private int lineHeight;
    private int maxWidth;
    private boolean crossed;

    public TwoWordDrawer(Context context) {
        this.context = context;

        this.primaryPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.secondaryPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        setTextSize(14f);

        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(Px.dpToPx(1f));

        this.iconPadding = Px.dpToPx(8f);
    }

    public void setTextColor(int textColor) {
        primaryPaint.setColor(textColor);
        secondaryPaint.setColor(textColor);
        dirty = true;
    }

    public void setPrimaryColor(int textColor) {
        primaryPaint.setColor(textColor);
        dirty = true;
    }

    public void setSecondaryColor(int textColor) {
        secondaryPaint.setColor(textColor);
        dirty = true;
    }

    public void setTexts(String primaryText, String secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;

        String source = this.primaryText + this.secondaryText;
        // Once raised, the flag stays raised here; a text change is detected only by comparing the
        // concatenation of both strings with the previous one.
        dirty = dirty || !source.equals(combinedText);
        combinedText = source;
    }

    public void setTextSize(float size) {
        primaryPaint.setTextSize(Px.spToPx(size));
        secondaryPaint.setTextSize(Px.spToPx(size));
        dirty = true;
    }

    public void setPrimaryTextSize(float size) {
        primaryPaint.setTextSize(Px.spToPx(size));
        dirty = true;
    }

    public void setSecondaryTextSize(float size) {
        secondaryPaint.setTextSize(Px.spToPx(size));
        dirty = true;
    }

    public void setCrossed(boolean crossed) {
        this.crossed = crossed;
    }

    public void setPrimaryBold(boolean bold) {
        primaryPaint.setTypeface(bold
                ? Typeface.DEFAULT_BOLD
                : Typeface.DEFAULT
        );
    }

    public void measure(int maxWidth) {
        // Skips the work when nothing was flagged and the width matches the last measured one.
        if (!dirty && this.maxWidth == maxWidth) {
            return;
        }

        // A zero width keeps whatever layout the last successful measure produced.
        if (maxWidth == 0) {
            return;
        }

        this.maxWidth = maxWidth;

        // The line height follows the paint with the larger text size; on a tie the secondary
        // paint is used.
        TextPaint largestPaint = primaryPaint.getTextSize() > secondaryPaint.getTextSize()
                ? primaryPaint
                : secondaryPaint;

        Paint.FontMetrics metrics = largestPaint.getFontMetrics();
        // Ascent is negative, so descent minus ascent is the full glyph height. For example,
        // ascent -13, descent 4 and leading 0 give 17.
        lineHeight = (int) (metrics.descent - metrics.ascent + metrics.leading);

        iconOffsetY = 0;
        Drawable icon = this.icon;
        if (icon != null) {
            // A taller icon stretches the line, while a shorter one is centred. A 17 px line with
            // a 12 px icon gives an offset of 5 / 2 = 2.
            if (icon.getIntrinsicHeight() > lineHeight) {
                lineHeight = icon.getIntrinsicHeight();
            } else {
                iconOffsetY = (lineHeight - icon.getIntrinsicHeight()) / 2;
            }
        }

        int occupiedSpace = 0;
        if (icon != null) {
            // The icon reserves its own width plus the padding after the text.
            occupiedSpace += icon.getIntrinsicWidth() + iconPadding;
        }

        secondaryWidth = (int) secondaryPaint.measureText(secondaryText);
        primaryWidth = (int) primaryPaint.measureText(primaryText);

        totalWidth = Math.min(primaryWidth + secondaryWidth + occupiedSpace, maxWidth);

        // Only the primary text is shortened, and it gets whatever remains after the secondary
        // text and the icon. With maxWidth 100, secondary 30 and icon 24 + 8, the primary text
        // gets 38 px.
        ellipsizedText = TextUtils.ellipsize(primaryText, primaryPaint, totalWidth - secondaryWidth - occupiedSpace,
                TextUtils.TruncateAt.END).toString();
        // Re-measured so the secondary text starts right after the visible, possibly ellipsized,
        // primary text.
        primaryWidth = (int) primaryPaint.measureText(ellipsizedText);
    }

    public void draw(Canvas canvas, int x, int y) {
        int length = ellipsizedText.length();
        if (length > 0) {
            Paint.FontMetrics metrics = primaryPaint.getFontMetrics();
            // Descent plus the negative ascent, so subtracting it centres the glyphs in the line.
            // With lineHeight 17, ascent -13 and descent 4, height is -9 and the baseline lands at
            // y + 13.
            int height = (int) (metrics.descent + metrics.ascent);
            int textY = y + (lineHeight - height) / 2;

            canvas.drawText(ellipsizedText, x, textY, primaryPaint);
        }

        if (secondaryText.length() > 0) {
            Paint.FontMetrics metrics = secondaryPaint.getFontMetrics();
            int height = (int) (metrics.descent + metrics.ascent);
            int textY = y + (lineHeight - height) / 2;

            canvas.drawText(secondaryText, x + primaryWidth, textY, secondaryPaint);
        }

        // The cross line and icon are placed from the text's drawn width, not from totalWidth.
        int sumWidth = primaryWidth + secondaryWidth;

        if (crossed) {
            // The strike line sits at half the line height, nudged down by 1 dp.
            int baseline = getLineHeight() / 2 + y + Px.dpToPx(1f);

            canvas.drawLine(x, baseline, x + sumWidth, baseline, linePaint);
        }

        Drawable icon = this.icon;
        if (icon != null) {
            // The icon is placed one padding after the end of the drawn text and shifted down by
            // the offset from measure.
            int textRight = x + sumWidth;
            icon.setBounds(
                    textRight + iconPadding,
                    y + iconOffsetY,
                    textRight + icon.getIntrinsicWidth() + iconPadding,
                    y + iconOffsetY + icon.getIntrinsicHeight()
            );
            icon.draw(canvas);
        }
    }

    public int getWidth() {
        return totalWidth;
    }

    public int getLineHeight() {
        return lineHeight;
    }
}
