/*
 * Measures and draws two words through a TwoWordDrawer that belongs to this view. Each setter
 * passes its value to the drawer and then invalidates the view. Setters for the words and text
 * sizes also request a new layout. Setters for colours, bold and crossing only trigger a redraw.
 */
package com.norlavia.android.archy.widget.form;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.norlavia.android.archy.util.TwoWordDrawer;

public class TwoWordView extends View {

    /**
     * Protected so subclasses can reach the same drawer.
     */
    protected TwoWordDrawer drawer;

    public TwoWordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoWordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        drawer = new TwoWordDrawer(context);
    }

    public void setTextColor(int color) {
        drawer.setTextColor(color);
        invalidate();
    }

    public void setWord1Color(int color) {
        drawer.setPrimaryColor(color);
        invalidate();
    }

    public void setWord2Color(int color) {
        drawer.setSecondaryColor(color);
        invalidate();
    }

    public void setWords(String word1, String word2) {
        drawer.setTexts(word1, word2);
        requestLayout();
        invalidate();
    }

    public void setTextSize(float textSize) {
        drawer.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setWord1Size(float textSize) {
        drawer.setPrimaryTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setWord2Size(float textSize) {
        drawer.setSecondaryTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setIsBold(boolean isBold) {
        drawer.setPrimaryBold(isBold);
        invalidate();
    }

    public void setIsCrossed(boolean isCrossed) {
        drawer.setCrossed(isCrossed);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of the width spec goes to the drawer. Its mode and the whole height
        // spec are ignored, and the measured size is the drawer's width and line height.
        drawer.measure(MeasureSpec.getSize(widthMeasureSpec));
        setMeasuredDimension(drawer.getWidth(), drawer.getLineHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing starts at 0,0, with no offset for padding.
        drawer.draw(canvas, 0, 0);
    }

}
