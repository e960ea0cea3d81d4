/*
 * Tracks app sessions and two banner flags in SharedPreferences. startSession compares the stored
 * app version with the given one, bumps the session count and stores the new version. It then
 * tells every listener whether the version changed. The banner flags are only read and written
 * through their getters and setters; nothing here resets them.
 */
package ru.mibevia.reviews.core.session;

import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Counts app sessions (one per process start) and keeps the advert banner flags, all in
 * SharedPreferences; tells its listeners when a session starts.
 */
public class DromAutoAdvertSessionManager {

    private static final String KEY_SESSION_COUNT = "advert_session_count";
    private static final String KEY_BANNER_VIEWED = "advert_banner_viewed";
    private static final String KEY_BANNER_TRIGGERED = "advert_banner_triggered";
    private static final String KEY_APP_VERSION = "advert_session_app_version";

    private final SharedPreferences preferences;
    /**
     * Copy-on-write, so a listener can be added while startSession is notifying without breaking
     * the loop.
     */
    private final List<SessionListener> listeners = new CopyOnWriteArrayList<>();

    public DromAutoAdvertSessionManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void addSessionListener(SessionListener listener) {
        listeners.add(listener);
    }

    /**
     * Counts one more session and tells the listeners; a changed app version resets them.
     */
    public void startSession(String appVersion) {
        String lastVersion = preferences.getString(KEY_APP_VERSION, null);
        // The stored version is read before the write below, or the new version would always
        // match. A first run (nothing stored) gives false; stored A started as B gives true, and
        // the next B start gives false.
        boolean shouldReset = lastVersion != null && !lastVersion.equals(appVersion);
        // The count keeps growing across versions; a version change doesn't reset it. apply()
        // updates the in-memory values at once and writes to disk in the background, so a
        // listener's getSessionCount already sees the new count.
        preferences.edit()
                .putInt(KEY_SESSION_COUNT, getSessionCount() + 1)
                .putString(KEY_APP_VERSION, appVersion)
                .apply();
        for (SessionListener listener : listeners) {
            listener.onSessionStarted(shouldReset);
        }
    }

    public int getSessionCount() {
        return preferences.getInt(KEY_SESSION_COUNT, 0);
    }

    public boolean isBannerViewed() {
        return preferences.getBoolean(KEY_BANNER_VIEWED, false);
    }

    public void setBannerViewed(boolean viewed) {
        preferences.edit().putBoolean(KEY_BANNER_VIEWED, viewed).apply();
    }

    public boolean isBannerTriggered() {
        return preferences.getBoolean(KEY_BANNER_TRIGGERED, false);
    }

    public void setBannerTriggered(boolean triggered) {
        preferences.edit().putBoolean(KEY_BANNER_TRIGGERED, triggered).apply();
    }
}
