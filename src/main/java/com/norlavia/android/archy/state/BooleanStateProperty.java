/*
 * Keeps a boolean in a saved-state Bundle, giving ValueStateProperty the typed put and get for its
 * save and restore.
 */
package com.norlavia.android.archy.state;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BooleanStateProperty extends ValueStateProperty<Boolean> {

	public BooleanStateProperty(String key) {
		super(key);
	}

	public BooleanStateProperty(String key, Boolean defaultValue) {
		super(key, defaultValue);
	}

	@Override
	protected void writeToBundle(Bundle bundle, String key, @NonNull Boolean value) {
		writeBoolean(bundle, key, value);
	}

	protected void writeBoolean(Bundle bundle, String key, @NonNull Boolean value) {
		bundle.putBoolean(key, value);
	}

	@Override
	protected Boolean readFromBundle(Bundle bundle, String key) {
		return readBoolean(bundle, key);
	}

	@Nullable
	protected Boolean readBoolean(Bundle bundle, String key) {
		// getBoolean would return false for a missing key, so the containsKey check is what lets
		// an absent value read back as null.
		return bundle.containsKey(key) ? bundle.getBoolean(key) : null;
	}

}
