/*
 * Keeps the version code in the default SharedPreferences and reads the sync, push and debug flags
 * from a JSON snapshot stored under "setting_json". The snapshot is parsed only once, in the
 * constructor, so this instance does not see later changes to that preference. When the JSON is
 * missing, empty or unparseable, settings stays null. In that case the getters fall back to sync
 * off, debug off and push on.
 */
package ru.mibevia.reviews.core.repository;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.norlavia.android.commons.exception.ExceptionHook;
import com.google.gson.Gson;

import ru.mibevia.reviews.core.App;

public class ApplicationManagerImpl implements ApplicationManager {

    private Settings settings;

    /**
     * Field initializers run before the constructor body, so preferences is ready when the
     * constructor reads it; this needs Application to be available from App.getDependency.
     */
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(
            App.getDependency(Application.class)
    );

    public ApplicationManagerImpl() {
        String json = preferences.getString("setting_json", null);

        if (!TextUtils.isEmpty(json)) {
            try {
                settings = App.getDependency(Gson.class).fromJson(json, Settings.class);
            } catch (Exception e) {
                ExceptionHook.report(e);
            }
        }
    }

    @Override
    public void setVersionCode(int versionCode) {
        preferences.edit().putInt("version_code", versionCode).apply();
    }

    @Override
    public int getVersionCode() {
        // Returns 0 until setVersionCode has stored a value.
        return preferences.getInt("version_code", 0);
    }

    @Override
    public boolean isSyncEnabled() {
        return settings == null ? false : settings.syncEnabled;
    }

    @Override
    public boolean isPushEnabled() {
        // Push counts as on when no snapshot exists, matching the pushEnabled default in
        // Settings().
        return settings == null || settings.pushEnabled;
    }

    @Override
    public boolean isDebugMode() {
        return settings == null ? false : settings.debugMode;
    }

    public static class Settings {
        public boolean syncEnabled;
        public boolean showBadges;
        public boolean pushEnabled;
        public boolean debugMode;

        /**
         * Builds a new object through copy without calling Object.clone, so this never throws
         * CloneNotSupportedException despite its signature.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return this.copy();
        }

        Settings(boolean syncEnabled, boolean showBadges, boolean pushEnabled, boolean debugMode) {
            this.syncEnabled = syncEnabled;
            this.showBadges = showBadges;
            this.pushEnabled = pushEnabled;
            this.debugMode = debugMode;
        }

        /**
         * Gson uses a no-arg constructor when one exists, so fields absent from the JSON keep
         * these values; for example {"syncEnabled":true} yields pushEnabled true, showBadges true
         * and debugMode false.
         */
        Settings() {
            this.syncEnabled = false;
            this.showBadges = true;
            this.pushEnabled = true;
            this.debugMode = false;
        }

        public Settings copy() {
            Settings s = new Settings(this.syncEnabled, this.showBadges, this.pushEnabled, this.debugMode);
            return s;
        }
    }
}
