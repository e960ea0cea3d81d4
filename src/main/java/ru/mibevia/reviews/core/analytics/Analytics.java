/*
 * Defines the tracking contract, where string-resource ids name the screens, categories, actions
 * and labels. It also gives implementations two shared helpers: one reads the stored referrer
 * value and one turns a visitor flag into a label.
 */
package ru.mibevia.reviews.core.analytics;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.norlavia.android.archy.preferences.StringPrefsParameter;

import ru.mibevia.reviews.core.App;
import ru.norlavia.auth.DromUserInfo;

public interface Analytics {

    void trackScreen(@StringRes int screen);

    void trackEvent(@StringRes int category, @StringRes int action);

    void trackEventRes(@StringRes int category, @StringRes int action, @StringRes int label);

    void trackTiming(int category, @StringRes int action, long interval, @Nullable String label);

    void trackEventLabel(@StringRes int category, @StringRes int action, @Nullable String label);

    void setUser(@Nullable DromUserInfo user);

    void trackNonInteractive(@StringRes int category, @StringRes int action, @StringRes int label);

    /**
     * Looks up SharedPreferences and reads "referrer_param" on every call without caching, so
     * callers always get the value stored at that moment.
     */
    default String getReferrerParam() {
        SharedPreferences sharedPreferences = App.getDependency(SharedPreferences.class);
        return new StringPrefsParameter(sharedPreferences, "referrer_param").getValue();
    }

    /**
     * Maps true to "new" and false to "old"; GA sends these strings as custom dimension values.
     */
    default String toVisitorLabel(boolean visitor) {
        return visitor ? "new" : "old";
    }
}
