/*
 * Keeps a String in a saved-state Bundle, supplying the typed put and get for ValueStateProperty's
 * save and restore.
 */
package com.norlavia.android.archy.state;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StringStateProperty extends ValueStateProperty<String> {

	public StringStateProperty(String key) {
		super(key);
	}

	@Override
	protected void writeToBundle(Bundle bundle, String key, @NonNull String value) {
		writeString(bundle, key, value);
	}

	protected void writeString(Bundle bundle, String key, @NonNull String value) {
		bundle.putString(key, value);
	}

	@Override
	protected String readFromBundle(Bundle bundle, String key) {
		return readString(bundle, key);
	}

	@Nullable
	protected String readString(Bundle bundle, String key) {
		// A missing key reads as null, leaving the property without a value.
		return bundle.containsKey(key) ? bundle.getString(key) : null;
	}

}
