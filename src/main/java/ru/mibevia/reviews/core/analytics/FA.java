/*
 * Sends tracking calls to Firebase Analytics as named events; when Const.isDebug() is true, it
 * first writes each call to Logcat and DebugHelper. Each event name is the category, then "__",
 * then the action. Each part has punctuation stripped and spaces turned into underscores, and is
 * cut to 40 characters; the joined name is then cut to 40 again. Labels and timing intervals
 * travel in a parameter Bundle.
 */
package ru.mibevia.reviews.core.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Singleton;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.Const;
import ru.mibevia.reviews.core.utils.DebugHelper;
import ru.norlavia.auth.DromUserInfo;

@Singleton
public class FA implements Analytics {

    private final FirebaseAnalytics firebase;
    private final Application application;

    public FA(Application context) {
        application = context;
        firebase = FirebaseAnalytics.getInstance(application);
        // Stores the referrer preference once, at construction, as the "referrer_utm_source" user
        // property; nothing else in this class updates it.
        logDebug("referrer_utm_source", getReferrerParam());
    }

    @Override
    public void setUser(@Nullable DromUserInfo userInfo) {
        // A zero norlaviaId counts as no user, and a null id is passed to Firebase.
        String id = (userInfo != null && userInfo.norlaviaId != 0) ?
                String.valueOf(userInfo.norlaviaId) : null;
        firebase.setUserId(id);
    }

    @Override
    public void trackScreen(@StringRes int screen) {
        // When there is no current activity, nothing happens, not even the debug log, because
        // setCurrentScreen needs an Activity.
        Activity activity = ((App) application).getCurrentActivity();

        if (activity != null) {
            String screenName = resolveName(screen);

            if (Const.isDebug()) {
                logToDebugHelper("#screen", screenName);
            }

            if (!isEnabled()) return;

            firebase.setCurrentScreen(activity, screenName, null);
            // The screen name is also logged as an event of its own, with no parameters.
            firebase.logEvent(screenName, null);
        }
    }

    @Override
    public void trackEvent(@StringRes int category, @StringRes int action) {
        trackNamedEvent(category, application.getString(action));
    }

    public void trackNamedEvent(@StringRes int category, String action){
        // The action is already a string, so only sanitize applies to it. The joined name goes to
        // the debug log uncut but is cut to 40 characters before sending.
        String eventName = resolveName(category) + "__" + sanitize(action);

        if (Const.isDebug()) {
            logToDebugHelper("#event", eventName);
        }

        if (!isEnabled()) return;

        firebase.logEvent(truncate(eventName), null);
    }

    @Override
    public void trackEventRes(int category, int action, int label) {
        trackEventLabel(category, action, application.getString(label));
    }

    @Override
    public void trackEventLabel(int category, int action, @Nullable String label) {
        if (Const.isDebug()) {
            logToDebugHelper("#event", (resolveEventName(category, action) + " -> " + label));
        }

        if (!isEnabled()) return;

        firebase.logEvent(resolveEventName(category, action), createLabelBundle(label));
    }

    @Override
    public void trackNonInteractive(int category, int action, int label) {
        // No non-interaction marker is sent; the call is logged exactly like trackEventRes.
        trackEventRes(category, action, label);
    }

    @Override
    public void trackTiming(int category, int action, long interval, @Nullable String label) {
        if (Const.isDebug()) {
            logToDebugHelper("#timerEvent",
                    (interval + "ms for " + resolveEventName(category, action) + " -> " + label));
        }

        if (!isEnabled()) return;

        // Timing goes out as an ordinary event whose Bundle holds the label, if any, and the
        // interval under "interval".
        Bundle params = createLabelBundle(label);
        params.putLong("interval", interval);
        firebase.logEvent(resolveEventName(category, action), params);
    }

    private void logDebug(String event, String value) {
        if (event != null) {
            firebase.setUserProperty(event, value);
        }
    }

    private String resolveEventName(@StringRes int category, @StringRes int action) {
        return truncate(resolveName(category) + "__" + resolveName(action));
    }

    private String resolveName(@StringRes int resId) {
        String name = application.getString(resId);
        return sanitize(name);
    }

    private String sanitize(String name) {
        // Example: "Add review!" becomes "Add_review", because the "!" is removed before the space
        // is replaced.
        return truncate(name.replaceAll("[\\p{Punct}]", "").replace(" ", "_"));
    }

    private String truncate(String str) {
        // Keeps at most the first 40 characters; for example, a 55-character name loses its last
        // 15, and shorter strings come back whole.
        return str.substring(0, str.length() < 40 ? str.length() : 40);
    }

    private Bundle createLabelBundle(final String label) {
        Bundle params = new Bundle();
        // A null label gives an empty Bundle rather than a "label" key holding null.
        if (label != null) {
            params.putString("label", label);
        }
        return params;
    }

    private void logToDebugHelper(String event, String value){
        Log.d("Analytics" + event, value);
        DebugHelper.logDebug(event + ": " + value);
    }

    private boolean isEnabled() {
        return (true);
    }
}
