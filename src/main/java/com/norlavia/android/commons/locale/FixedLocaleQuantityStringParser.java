/*
 * Formats plural quantity strings using resources resolved for a chosen locale. The constructor
 * copies the context's configuration, sets the locale on the copy and applies it as an override on
 * a wrapper context, leaving the original context unchanged. On API 17 and higher,
 * formatQuantityString reads from the wrapper. Below API 17 it uses the original context's
 * resources, so the chosen locale has no effect there.
 */
package com.norlavia.android.commons.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.appcompat.view.ContextThemeWrapper;

import java.util.Locale;

public class FixedLocaleQuantityStringParser {

    private final Context context;

    private final ContextThemeWrapper themedContext;

    public FixedLocaleQuantityStringParser(Context context, Locale locale) {
        this.context = context;
        this.themedContext = new ContextThemeWrapper(context, context.getTheme());

        Configuration configuration = new Configuration(context.getResources().getConfiguration());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }

        themedContext.applyOverrideConfiguration(configuration);
    }

    public String formatQuantityString(int res, int quantity, Object... args) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return themedContext.getResources().getQuantityString(res, quantity, args);
        } else {
            return context.getResources().getQuantityString(res, quantity, args);
        }
    }

}
