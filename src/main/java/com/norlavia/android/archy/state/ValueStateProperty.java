/*
 * Holds one in-memory value that is written to and read from a Bundle under a fixed key, with
 * subclasses supplying the typed Bundle calls. A null value means none: getValue then returns the
 * default, and save removes the key.
 */
package com.norlavia.android.archy.state;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ValueStateProperty<T> implements StateProperty {

	protected final String key;
	private final T defaultValue;
	protected T value;

	public ValueStateProperty(String key) {
		this(key, null);
	}

	public ValueStateProperty(String key, T defaultValue) {
		this.key = key;
		this.defaultValue = defaultValue;
	}

	public boolean hasValue() {
		return value != null;
	}

	@Nullable
	public T getValueOr(T defaultValue) {
		return hasValue() ? value : defaultValue;
	}

	@Nullable
	public T getValue() {
		return getValueOr(defaultValue);
	}

	public void setValue(@Nullable T value) {
		this.value = value;
	}

	@Override
	public void save(Bundle bundle) {
		if (value == null) {
			// Removing the key stops a value cleared since the last save from coming back on
			// restore.
			bundle.remove(key);
		} else {
			writeToBundle(bundle, key, value);
		}
	}

	@Override
	public void restore(Bundle savedInstanceState) {
		// A null bundle or missing key clears the value rather than keeping the old one.
		value = savedInstanceState != null && savedInstanceState.containsKey(key)
				? readFromBundle(savedInstanceState, key)
				: null;
	}

	protected abstract void writeToBundle(Bundle bundle, String key, @NonNull T value);

	protected abstract T readFromBundle(Bundle bundle, String key);

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ValueStateProperty<?> that = (ValueStateProperty<?>) o;

		// Equality uses class and key only, so a registry treats two same-type instances with one
		// key as the same property.
		return key.equals(that.key);
	}

	@Override
	public int hashCode() {
		return key.hashCode();
	}

}
