/*
 * Declares a nested logging writer that extends Log.AbstractWriter and adds nothing.
 */
package ru.mibevia.reviews.core.utils;

import com.norlavia.android.gray.utils.library.util.Log;

public class SysUtils {

    public static class CrashlyticsWriter extends Log.AbstractWriter {
    }
}
