/*
 * Paints a horizontal bar split at a fraction of its width, with the left part in a given colour
 * resource and the rest in light gray. Both colours are resolved from the context on every draw.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.review;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.mibevia.reviews.R;

public class MyReviewRatingBarDrawable extends Drawable {

    /**
     * Fraction of the width that is filled with the chosen colour.
     */
    private final float ratio;
    private Context context;
    private Paint paint;
    private int colorRes;

    public MyReviewRatingBarDrawable(float ratio, Context context, int colorRes) {
        this.ratio = ratio;
        this.context = context;
        this.colorRes = colorRes;
        paint = new Paint();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        int height = getBounds().height();
        int width = getBounds().width();

        paint.setColor(context.getResources().getColor(R.color.light_gray));
        // With ratio 0.25 and width 200, gray covers x from 50 to 200 and the coloured part covers
        // x from 0 to 50.
        canvas.drawRect(ratio * width, 0, width, height, paint);

        paint.setColor(context.getResources().getColor(colorRes));
        canvas.drawRect(0, 0, ratio * width, height, paint);
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Reported as opaque; for a ratio from 0 to 1 the two rectangles together span the whole
        // bounds.
        return PixelFormat.OPAQUE;
    }
}
