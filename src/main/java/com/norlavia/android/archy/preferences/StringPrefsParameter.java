/*
 * Stores one String under a SharedPreferences key, supplying the typed read and write that
 * PrefsParameter calls.
 */
package com.norlavia.android.archy.preferences;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StringPrefsParameter extends PrefsParameter<String> {

	public StringPrefsParameter(SharedPreferences preferences, String prefName) {
		super(preferences, prefName);
	}

	@Override
	void writeValue(SharedPreferences preferences, String key, String value) {
		writeString(preferences, key, value);
	}

	void writeString(SharedPreferences preferences, String key, @Nullable String value) {
		// Writes through apply(), so the change is visible in memory immediately and persisted
		// asynchronously.
		preferences.edit().putString(key, value).apply();
	}

	@Override
	String readValue(SharedPreferences preferences, String key, String defaultValue) {
		return readString(preferences, key, defaultValue);
	}

	@NonNull
	String readString(SharedPreferences preferences, String key, @Nullable String defaultValue) {
		// A null default is replaced by "" so a missing key gives that rather than null.
		return preferences.getString(key, defaultValue == null ? "" : defaultValue);
	}

}
