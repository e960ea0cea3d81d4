/*
 * Builds a 300 ms alpha fade that, through setFillAfter, leaves the view at toAlpha once it ends.
 */
package ru.mibevia.reviews.core.animation;

import android.view.animation.AlphaAnimation;

/**
 * Fades a coachmark out between the given alphas and keeps the end state.
 */
public class CoachmarkHideAnimation extends AlphaAnimation {

    public CoachmarkHideAnimation(float fromAlpha, float toAlpha) {
        super(fromAlpha, toAlpha);
        setDuration(300L);
        setFillAfter(true);
    }
}
