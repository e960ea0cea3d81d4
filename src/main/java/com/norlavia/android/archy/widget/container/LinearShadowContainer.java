/*
 * On API levels below Lollipop, draws a fading shadow strip under a target child of this vertical
 * LinearLayout; on Lollipop and later it behaves as a plain LinearLayout. The steps run in order:
 * the constructor reads the shadow size and target id, onAttachedToWindow resolves the target
 * view, onLayout places the gradient under the target's bottom edge, and dispatchDraw paints it.
 * On newer APIs the paint is never created and target and shadowTop stay null, so nothing is
 * drawn.
 */
package com.norlavia.android.archy.widget.container;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.norlavia.android.archy.dromui.R;

public class LinearShadowContainer extends LinearLayout {

    private int targetId;
    private View target;

    private Paint paint;
    /**
     * Top edge of the shadow in this container's coordinates; null means no shadow is drawn.
     */
    private Integer shadowTop;
    private float shadowHeight;

    public LinearShadowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true); // set the dither to true

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.LinearShadowContainer, 0, 0);

        if (array == null) {
            return;
        }

        float density = getResources().getDisplayMetrics().density;
        float shadowHeight = array.getDimension(R.styleable.LinearShadowContainer_elevation, density * 3);
        targetId = array.getResourceId(R.styleable.LinearShadowContainer_elevator, -1);

        array.recycle();

        // The drawn strip is 1.5 times the elevation attribute: with the 3dp default at density 2,
        // 6px becomes 9px.
        this.shadowHeight = shadowHeight * 1.5f;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            target = null;
            return;
        }

        // Without the elevator attribute the first child is the target, so the container must
        // already have a child when attached.
        if (targetId == -1) {
            if (getChildCount() == 0) {
                // still no children, fail!
                throw new IllegalStateException("No children (child-free)!");
            }

            // root child
            target = getChildAt(0);

        } else {
            target = findViewById(targetId);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (target != null) {
            // target measure may changed!
            if (shadowTop != null && shadowTop == target.getMeasuredHeight()) {
                return;
            }

            shadowTop = target.getBottom();
            // The gradient runs down from shadowTop over shadowHeight pixels, from black at alpha
            // 0x37 to alpha 0x03, and CLAMP holds the end colours outside that span.
            paint.setShader(new LinearGradient(0, shadowTop, 0, shadowTop + shadowHeight, 0x37000000, 0x03000000, Shader.TileMode.CLAMP));
        } else {
            shadowTop = null;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The shadow is painted after the children, so it lies over any child below the target.
        super.dispatchDraw(canvas);

        if (shadowTop != null) {
            canvas.drawRect(0, shadowTop, getWidth(), shadowTop + shadowHeight, paint);
        }
    }

}
