/*
 * Placeholder drawable that fills its bounds with a solid paint and stretches the given drawable
 * resource over the full width and height. Alpha and colour filter are applied to both layers.
 */
package ru.mibevia.reviews.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;

public class PhotoReviewStubDrawable extends Drawable {

    private final Drawable icon;
    private final Paint paint;

    public PhotoReviewStubDrawable(Context context, @DrawableRes int res) {
        // The resource is loaded once, with the context's theme, so themed attributes in it
        // resolve at construction.
        icon = ResourcesCompat.getDrawable(context.getResources(), res, context.getTheme());

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffe8e8e8);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
        icon.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // The icon is stretched to the bounds' size, e.g. 300x200 bounds give 0,0 to 300,200, so
        // its aspect ratio is not kept.
        icon.setBounds(0, 0, bounds.width(), bounds.height());
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        icon.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        icon.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return icon.getOpacity();
    }
}
