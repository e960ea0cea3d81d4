/*
 * Keeps a Serializable value of type T in a saved-state Bundle, supplying the typed put and get
 * for ValueStateProperty.
 */
package com.norlavia.android.archy.state;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class SerializableStateProperty<T extends Serializable> extends ValueStateProperty<T> {

	public SerializableStateProperty(String key) {
		super(key);
	}

	@Override
	protected void writeToBundle(Bundle bundle, String key, @NonNull T serializable) {
		writeSerializable(bundle, key, serializable);
	}

	protected void writeSerializable(Bundle bundle, String key, T serializable) {
		bundle.putSerializable(key, serializable);
	}

	@Override
	protected T readFromBundle(Bundle bundle, String key) {
		return readSerializable(bundle, key);
	}

	@Nullable
	protected T readSerializable(Bundle bundle, String key) {
		// The read is cast to T without a check, so a value of another type under this key fails
		// only where the caller uses it.
		return bundle.containsKey(key) ? (T) bundle.getSerializable(key) : null;
	}

}
