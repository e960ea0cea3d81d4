/*
 * Converts between dp, sp and pixels, either from a given Resources or from the application's
 * resources reached through Commons. The variants without a Resources argument share one static
 * density, which is read on first use and then reused for every later call.
 */
package com.norlavia.android.commons.util;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.norlavia.android.commons.Commons;

/**
 * Px and DP conversion utilities.
 */
public class Px {

    /**
     * Null until ensureDensity first fills it; because it is public, a value assigned from outside
     * is kept and used instead of the display metrics.
     */
    public static Float density;

    public static float spToPx(float sp) {
        return spToPx(Commons.getApplication().getResources(), sp);
    }

    public static float spToPx(@NonNull Resources resources, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }

    public static int dpToPx(float dp) {
        // Zero returns early, so the density lookup is skipped for it.
        if (dp == 0) {
            return 0;
        }
        ensureDensity();
        // Rounds up, so a fractional result never shrinks: density 1.5 times 3 dp is 4.5, giving 5
        // px.
        return (int) Math.ceil(density * dp);
    }

    public static int dpToPx(@NonNull Resources resources, float dp) {
        if (dp == 0) {
            return 0;
        }
        return (int) Math.ceil(resources.getDisplayMetrics().density * dp);
    }

    public static float dpToPxFloat(float dp) {
        if (dp == 0) {
            return 0;
        }
        ensureDensity();
        return density * dp;
    }

    public static int pxToDp(int px) {
        ensureDensity();
        // Rounds to the nearest dp rather than up: 5 px at density 1.5 is 3.33, giving 3.
        return Math.round(px / density);
    }

    /**
     * Lazy fill of the shared density.
     */
    private static void ensureDensity() {
        if (density == null) {
            density = Commons.getApplication().getResources().getDisplayMetrics().density;
        }
    }

}
