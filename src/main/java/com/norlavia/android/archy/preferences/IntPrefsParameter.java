/*
 * Stores one int under a SharedPreferences key, giving PrefsParameter the typed read and write it
 * calls from getValueOr and setValue.
 */
package com.norlavia.android.archy.preferences;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IntPrefsParameter extends PrefsParameter<Integer> {

	public IntPrefsParameter(SharedPreferences preferences, String key) {
		super(preferences, key);
	}

	@Override
	void writeValue(SharedPreferences preferences, String key, Integer value) {
		writeInt(preferences, key, value);
	}

	void writeInt(SharedPreferences preferences, String key, @Nullable Integer value) {
		preferences.edit().putInt(key, value).apply();
	}

	@Override
	Integer readValue(SharedPreferences preferences, String key, Integer defaultValue) {
		return readInt(preferences, key, defaultValue);
	}

	@NonNull
	Integer readInt(SharedPreferences preferences, String key, @Nullable Integer defaultValue) {
		// A null default is turned into 0 because getInt needs a primitive; the base only calls
		// this once contains(key) is true.
		return preferences.getInt(key, defaultValue == null ? 0 : defaultValue);
	}

}
