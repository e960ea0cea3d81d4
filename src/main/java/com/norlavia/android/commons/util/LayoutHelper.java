/*
 * Builds FrameLayout and LinearLayout parameters from sizes given in dp, converting each dimension
 * to pixels through Px while letting negative values through unchanged, so MATCH_PARENT (-1) and
 * WRAP_CONTENT (-2) keep their meaning.
 */
package com.norlavia.android.commons.util;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public class LayoutHelper {

    /**
     * Negative sizes are returned as is; others become pixels, e.g. 16 dp at density 2.0 gives 32,
     * and 0 stays 0.
     */
    private static int toPixelSize(float size) {
        return (int) ((size < 0) ? size : Px.dpToPx(size));
    }

    @NonNull
    public static FrameLayout.LayoutParams frameLayoutParams(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(toPixelSize(width), toPixelSize(height), gravity);
    }

    @NonNull
    public static FrameLayout.LayoutParams frameLayoutParams(int width, int height) {
        return new FrameLayout.LayoutParams(toPixelSize(width), toPixelSize(height));
    }

    @NonNull
    public static LinearLayout.LayoutParams linearLayoutParams(int width, int height) {
        return new LinearLayout.LayoutParams(toPixelSize(width), toPixelSize(height));
    }

}
