/*
 * Static helper that sets a text view's typeface from the shared font cache, looked up by font
 * file name.
 */
package ru.mibevia.reviews.core.utils;

import android.widget.TextView;

import ru.mibevia.reviews.core.App;

public class BindingUtils {

    public static void applyFont(TextView textView, String fontName) {
        final FontCache cache = App.getDependency(FontCache.class);
        textView.setTypeface(cache.getTypeface(fontName));
    }

    /**
     * Throwing here blocks instances even through reflection.
     */
    private BindingUtils() throws InstantiationException {
        throw new InstantiationException("BindingUtils instance? No way!");
    }
}
