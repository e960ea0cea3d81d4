/*
 * FrameLayout that builds, in code, a horizontal row holding an icon and an upper-cased label,
 * then animates the row's width between a fixed collapsed width and its measured full width while
 * fading the label. init runs the builders in a fixed order: container, icon, label, animation,
 * measurement, and only then the initial expanded state. setExpanded flips the shared expanded
 * flag and starts ResizeAnimation. Each animation frame reads that flag to pick the direction, so
 * the flag must be set before the animation starts.
 */
package ru.mibevia.reviews.short_reviews.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import ru.mibevia.reviews.R;

public class ExpandableFloatingActionButton extends FrameLayout {

    private TextView label;
    private LinearLayout container;

    private ResizeAnimation resizeAnimation;

    /**
     * Target state read by ResizeAnimation on every frame; it changes only through setExpanded.
     */
    private boolean expanded;
    /**
     * Taken from a dimension that initContainer also uses as the container height, so the
     * collapsed width equals the button height.
     */
    private int collapsedWidth;
    /**
     * Measured once in init, after the icon and label are in the container; nothing in this class
     * measures it again.
     */
    private int expandedWidth;

    public ExpandableFloatingActionButton(Context context) {
        super(context);
        init(context, null);
    }

    public ExpandableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * A call with the current state is ignored, so repeated calls don't restart the animation. The
     * flag is assigned before startAnimation because applyTransformation reads it to choose grow
     * or shrink.
     */
    public void setExpanded(boolean expanded) {
        if (this.expanded != expanded) {
            this.expanded = expanded;
            startAnimation(resizeAnimation);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandableFloatingActionButton);
        // styleable indices: 0 - icon, 1 - label, 2 - expanded
        String labelString = ta.getString(1);
        int iconResId = ta.getResourceId(0, -1);
        boolean expanded = ta.getBoolean(2, false);

        // The icon and label must be in the container before measureExpandedWidth, and
        // resizeAnimation must exist before setExpanded can start it.
        initContainer(context);
        addIcon(context, iconResId);
        addLabel(context, labelString);
        createAnimation();
        measureExpandedWidth();

        // The field starts false, so an XML value of false starts no animation, while true
        // animates from collapsed to expanded width as soon as the view is created.
        setExpanded(expanded);
        ta.recycle();
    }

    private void initContainer(Context context) {
        // The same dimension serves as the collapsed width here and as the fixed container height
        // below.
        collapsedWidth = getResources().getDimensionPixelSize(2131165335);
        container = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                context.getResources().getDimensionPixelSize(2131165335)
        );
        container.setLayoutParams(layoutParams);
        container.setOrientation(LinearLayout.HORIZONTAL);
    }

    private void addIcon(Context context, int iconResId) {
        ImageView icon = new ImageView(getContext());
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        iconParams.gravity = Gravity.CENTER_VERTICAL;
        iconParams.leftMargin = getResources().getDimensionPixelSize(2131165336);
        icon.setLayoutParams(iconParams);
        // -1 is the default passed to getResourceId, returned when no icon attribute is set; in
        // that case the ImageView is left without an image.
        if (iconResId != -1) {
            icon.setImageResource(iconResId);
        }
        // Tints whatever icon was set white, regardless of the drawable's own colours.
        icon.setColorFilter(ContextCompat.getColor(context, com.norlavia.android.archy.dromui.R.color.white));
        container.addView(icon);
    }

    private void addLabel(Context context, String labelString) {
        label = new TextView(getContext());
        // A missing label attribute gives an empty label instead of null text.
        label.setText(labelString != null ? labelString.toUpperCase() : "");
        label.setTextColor(Color.WHITE);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        label.setTypeface(typeface);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        labelParams.gravity = Gravity.CENTER_VERTICAL;
        labelParams.leftMargin = getResources().getDimensionPixelSize(2131165537);
        labelParams.rightMargin = getResources().getDimensionPixelSize(2131165536);
        label.setGravity(Gravity.CENTER_VERTICAL);
        // With no ellipsis and a single line, narrowing the container clips the text instead of
        // wrapping it or adding dots, so the height stays fixed while the width animates.
        label.setEllipsize(null);
        label.setSingleLine(true);
        label.setLayoutParams(labelParams);
        container.addView(label);
    }

    private void createAnimation() {
        resizeAnimation = new ResizeAnimation();
        resizeAnimation.setInterpolator(new FastOutSlowInInterpolator());
        resizeAnimation.setDuration(250);
    }

    private void measureExpandedWidth() {
        // The container is attached here rather than in initContainer, so the measure pass below
        // includes the icon, the label and their margins.
        addView(container);
        measure(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        expandedWidth = getMeasuredWidth();
    }

    /**
     * Runs in either direction depending on the outer expanded flag, so one instance serves both
     * setExpanded(true) and setExpanded(false).
     */
    private class ResizeAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            int newWidth;

            if (expanded) {
                setDuration(250);
                // Grows linearly in interpolated time: with collapsedWidth 50 and expandedWidth
                // 150, t = 0.5 gives 50 + 0.5 * 100 = 100, and t = 1 gives 150. The label fades in
                // over the same interval.
                newWidth = collapsedWidth + (int) (interpolatedTime * (expandedWidth - collapsedWidth));
                label.setAlpha(interpolatedTime);
            } else {
                setDuration(200);
                // Mirror of the grow branch: the same numbers give 150 at t = 0, 100 at t = 0.5
                // and 50 at t = 1, while the label fades out.
                newWidth = expandedWidth - (int) (interpolatedTime * (expandedWidth - collapsedWidth));
                label.setAlpha(1.0f - interpolatedTime);
            }
            // Changes the width in the container's existing layout params; requestLayout is needed
            // on every frame for the new width to be laid out.
            container.getLayoutParams().width = newWidth;
            requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

}
