/*
 * Drives a floating action button that toggles two line views between expanded and collapsed. It
 * keeps that flag in a BooleanStateProperty registered with the StateRegistry. A fab click while
 * collapsed calls the optional click listener and then expands; while expanded, the click only
 * collapses. A click on either line runs that line's listener and then collapses. On API 19 and
 * below, the icon is swapped by an alpha ObjectAnimator. On later versions a view animation runs
 * on the fab, and its listener cross-fades the icons.
 */
package ru.mibevia.reviews.review_addition.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.norlavia.android.archy.state.BooleanStateProperty;
import com.norlavia.android.archy.state.StateRegistry;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.mibevia.reviews.R;

public class LineExpandFABWidget {

    private final BooleanStateProperty expandedState;

    private final View fab;
    private final View lineViewFirst;
    private final View lineViewSecond;

    private Drawable collapsedIcon;
    private Drawable alternateIcon;
    /**
     * Shown only on the API 19 and below expand path; later versions show alternateIcon when
     * expanded.
     */
    private Drawable expandedIcon;

    private View.OnClickListener clickListener;

    private final Animation lineExpandAnimation;
    private final Animation lineCollapseAnimation;

    private final Animation fabExpandAnimation;
    private final Animation fabCollapseAnimation;

    public LineExpandFABWidget(StateRegistry stateRegistry, View fab, View lineViewFirst, View lineViewSecond) {
        this.fab = fab;
        this.lineViewFirst = lineViewFirst;
        this.lineViewSecond = lineViewSecond;

        Context context = fab.getContext();

        collapsedIcon = context.getResources().getDrawable(2131230903);
        alternateIcon = context.getResources().getDrawable(2131230902);
        expandedIcon = context.getResources().getDrawable(2131230910);

        // Both lines share one LayoutParams instance: full width, anchored bottom-right, with a
        // right margin. A later change to that object affects both lines.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = 0;
            layoutParams.rightMargin = (int) context.getResources().getDimension(2131165534);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

            lineViewFirst.setLayoutParams(layoutParams);
            lineViewSecond.setLayoutParams(layoutParams);
        }

        // Starts fully opaque as the initial collapsed look. fab must be a FloatingActionButton or
        // this cast throws.
        collapsedIcon.setAlpha(255);
        ((FloatingActionButton) fab).setImageDrawable(collapsedIcon);

        lineExpandAnimation = AnimationUtils.loadAnimation(context, R.anim.compose_line_expand);
        lineCollapseAnimation = AnimationUtils.loadAnimation(context, R.anim.compose_line_collapse);

        fabExpandAnimation = AnimationUtils.loadAnimation(context, R.anim.compose_fab_expand);
        // Expand fades collapsedIcon out when the view animation starts and alternateIcon in when
        // it ends; collapse reverses the pair.
        fabExpandAnimation.setAnimationListener(new DrawableAlphaAnimationListener(collapsedIcon, alternateIcon));

        fabCollapseAnimation = AnimationUtils.loadAnimation(context, R.anim.compose_fab_collapse);
        fabCollapseAnimation.setAnimationListener(new DrawableAlphaAnimationListener(alternateIcon, collapsedIcon));

        expandedState = new BooleanStateProperty("is_expand_property");
        stateRegistry.register(expandedState);

        setupClickListener();
    }

    /**
     * Shows the icon at once at startValue alpha, then animates the Drawable's alpha property to
     * endValue over durationAnimation ms. With one value given, ObjectAnimator reads the start
     * from the drawable, which is the startValue just set. For example, (expandedIcon, 0, 255,
     * 300) fades the icon in over 300 ms.
     */
    private void animateIcon(Drawable icon, int startValue, int endValue, int durationAnimation) {
        icon.setAlpha(startValue);
        ((FloatingActionButton) fab).setImageDrawable(icon);

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(icon,
                PropertyValuesHolder.ofInt("alpha", endValue));
        objectAnimator.setTarget(icon);
        objectAnimator.setDuration(durationAnimation);
        objectAnimator.start();
    }

    private void setupClickListener() {
        // If the property already holds true when read here, the expanded look and clickable lines
        // are reapplied; an unset value counts as collapsed.
        if (expandedState.getValueOr(false)) {
            expand();
        }

        this.fab.setOnClickListener(this::onFabClick);
    }

    private void onFabClick(View view) {
        if (expandedState.getValueOr(false)) {
            collapse();
        } else {
            // The outside listener hears only collapsed-to-expanded clicks, and runs before the
            // expand animation starts.
            if (clickListener != null) {
                clickListener.onClick(view);
            }
            expand();
        }
    }

    private void expand() {

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            animateIcon(expandedIcon, 0, 255, 300);
        } else {
            fab.startAnimation(fabExpandAnimation);
        }

        lineViewFirst.startAnimation(lineExpandAnimation);
        lineViewSecond.startAnimation(lineExpandAnimation);

        // Lines accept clicks only while expanded; collapse turns this off again.
        lineViewFirst.setClickable(true);
        lineViewSecond.setClickable(true);

        expandedState.setValue(true);
    }

    private void collapse() {

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            animateIcon(collapsedIcon, 0, 255, 300);
        } else {
            fab.startAnimation(fabCollapseAnimation);
        }

        lineViewFirst.startAnimation(lineCollapseAnimation);
        lineViewSecond.startAnimation(lineCollapseAnimation);

        lineViewFirst.setClickable(false);
        lineViewSecond.setClickable(false);

        expandedState.setValue(false);
    }

    public LineExpandFABWidget setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    /**
     * Returns this for chaining. The listener must not be null, because the wrapper calls it
     * before collapsing.
     */
    public LineExpandFABWidget setFirstLineClickListener(View.OnClickListener listener) {
        lineViewFirst.setOnClickListener(view -> onFirstLineClick(listener, view));
        return this;
    }

    private void onFirstLineClick(View.OnClickListener listener, View view) {
         listener.onClick(view);
         collapse();
    }

    public LineExpandFABWidget setSecondLineClickListener(View.OnClickListener listener) {
        lineViewSecond.setOnClickListener(view -> onSecondLineClick(listener, view));
        return this;
    }

    private void onSecondLineClick(View.OnClickListener listener, View view) {
        listener.onClick(view);
        collapse();
    }

    /**
     * An inner class, so it can call animateIcon on the enclosing widget. The same start and end
     * pair replays each time its animation runs.
     */
    private class DrawableAlphaAnimationListener implements Animation.AnimationListener {

        public final Drawable startDrawable;
        public final Drawable endDrawable;

        public DrawableAlphaAnimationListener(Drawable startDrawable, Drawable endDrawable) {
            this.startDrawable = startDrawable;
            this.endDrawable = endDrawable;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Fades the outgoing icon from 255 to 0 over 300 ms while the view animation plays.
            animateIcon(startDrawable, 255, 0, 300);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Then shows the incoming icon and fades it from 0 to 255, so the fab ends on
            // endDrawable.
            animateIcon(endDrawable, 0, 255, 300);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
