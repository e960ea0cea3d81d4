/*
 * Builds a 300 ms alpha fade; with no fill-after, the view goes back to its own alpha when the
 * fade ends.
 */
package ru.mibevia.reviews.core.animation;

import android.view.animation.AlphaAnimation;

/**
 * Fades a coachmark in between the given alphas.
 */
public class CoachmarkShowAnimation extends AlphaAnimation {

    public CoachmarkShowAnimation(float fromAlpha, float toAlpha) {
        super(fromAlpha, toAlpha);
        setDuration(300L);
    }
}
