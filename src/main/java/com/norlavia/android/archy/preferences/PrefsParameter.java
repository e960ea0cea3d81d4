/*
 * Wraps one SharedPreferences key as a typed, nullable value: subclasses supply the typed read and
 * write, while this base decides when to read and turns setting null into removing the key.
 */
package com.norlavia.android.archy.preferences;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

public abstract class PrefsParameter<T> {

	private final SharedPreferences preferences;
	private final String key;
	private final T defaultValue;

	public PrefsParameter(SharedPreferences preferences, String key) {
		this(preferences, key, null);
	}

	public PrefsParameter(SharedPreferences preferences, String key, T defaultValue) {
		this.preferences = preferences;
		this.key = key;
		this.defaultValue = defaultValue;
	}

	public boolean hasValue() {
		return preferences.contains(key);
	}

	@Nullable
	public T getValueOr(@Nullable T defaultValue) {
		// The store is read only when the key exists, so a missing key yields the given default,
		// e.g. null for the subclasses here, which pass no default.
		return hasValue() ? readValue(preferences, key, defaultValue) : defaultValue;
	}

	@Nullable
	public T getValue() {
		return getValueOr(defaultValue);
	}

	public void setValue(@Nullable T value) {
		if (value == null) {
			preferences.edit().remove(key).apply();
		} else {
			writeValue(preferences, key, value);
		}
	}

	abstract void writeValue(SharedPreferences preferences, String key, @Nullable T value);

	abstract T readValue(SharedPreferences preferences, String key, @Nullable T defaultValue);

}
