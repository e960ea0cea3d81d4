/*
 * Stores one boolean under a SharedPreferences key, supplying the typed read and write that the
 * PrefsParameter base calls from setValue and getValueOr.
 */
package com.norlavia.android.archy.preferences;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BooleanPrefsParameter extends PrefsParameter<Boolean> {

	public BooleanPrefsParameter(SharedPreferences preferences, String prefName) {
		super(preferences, prefName);
	}

	@Override
	void writeValue(SharedPreferences preferences, String key, Boolean value) {
		writeBoolean(preferences, key, value);
	}

	void writeBoolean(SharedPreferences preferences, String key, @Nullable Boolean value) {
		// apply() updates the in-memory preferences at once and writes to disk in the background.
		preferences.edit().putBoolean(key, value).apply();
	}

	@Override
	Boolean readValue(SharedPreferences preferences, String key, Boolean defaultValue) {
		return readBoolean(preferences, key, defaultValue);
	}

	@NonNull
	Boolean readBoolean(SharedPreferences preferences, String key, @Nullable Boolean defaultValue) {
		// getBoolean takes a primitive default, so a null default becomes false here.
		return preferences.getBoolean(key, defaultValue == null ? false : defaultValue);
	}

}
