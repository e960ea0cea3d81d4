/*
 * Memoizes typefaces by font name, so each font file in the assets fonts folder is loaded once and
 * then reused.
 */
package ru.mibevia.reviews.core.utils;

import android.app.Application;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

import ru.mibevia.reviews.core.App;

@Singleton
public class FontCache {

    private final Map<String, Typeface> typefaceCache;

    public FontCache() {
        typefaceCache = new HashMap<>();
    }

    /**
     * On a miss the font is read from "fonts/" plus the name in the application's assets and
     * stored; later calls return the stored typeface.
     */
    public Typeface getTypeface(String fontName) {
        if (typefaceCache.containsKey(fontName)) {
            return typefaceCache.get(fontName);
        }

        final Application context = App.getDependency(Application.class);
        final AssetManager assetManager = context.getAssets();
        final Typeface typeface = Typeface.createFromAsset(assetManager, "fonts/" + fontName);
        typefaceCache.put(fontName, typeface);
        return typeface;
    }
}
