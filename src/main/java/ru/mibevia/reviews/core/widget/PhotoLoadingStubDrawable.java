/*
 * Placeholder drawable that fills its bounds with a solid paint and draws an icon, at its
 * intrinsic size, in the centre. The rounded flag picks between two icon resources. Alpha and
 * colour filter are forwarded to both the paint and the icon, so the two layers fade and tint
 * together.
 */
package ru.mibevia.reviews.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import ru.mibevia.reviews.R;

public class PhotoLoadingStubDrawable extends Drawable {

    private final Drawable icon;
    private final Paint paint;

    public PhotoLoadingStubDrawable(Context context) {
        this(context, false);
    }

    public PhotoLoadingStubDrawable(Context context, boolean rounded) {
        icon = ResourcesCompat.getDrawable(context.getResources(), rounded ? R.drawable.user_whide : R.drawable.ic_photo_whide, context.getTheme());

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
        // The icon is centred using half sizes of the bounds' width and height. For example,
        // 200x100 bounds with a 48x48 icon give 76,26 to 124,74.
        icon.setBounds(
                bounds.width() / 2 - icon.getIntrinsicWidth() / 2,
                bounds.height() / 2 - icon.getIntrinsicHeight() / 2,
                bounds.width() / 2 + icon.getIntrinsicWidth() / 2,
                bounds.height() / 2 + icon.getIntrinsicHeight() / 2
        );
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
        // Opacity is taken from the icon alone, not from the background paint.
        return icon.getOpacity();
    }
}
