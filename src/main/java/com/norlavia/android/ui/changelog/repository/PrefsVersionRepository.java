/*
 * Keeps a single integer version in a private SharedPreferences file named changelog, under the
 * key version.
 */
package com.norlavia.android.ui.changelog.repository;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores version information using SharedPreferences
 */
public class PrefsVersionRepository implements VersionRepository {

    private final SharedPreferences preferences;

    public PrefsVersionRepository(Context context) {
        preferences = context.getSharedPreferences("changelog", Context.MODE_PRIVATE);
    }

    @Override
    public void setVersion(int version) {
        // apply() writes asynchronously, so storing the version does not block the caller.
        preferences.edit()
                .putInt("version", version)
                .apply();
    }

    @Override
    public int getVersion() {
        // Returns 0 until a version has been stored.
        return preferences.getInt("version", 0);
    }

}
