/*
 * Keeps a single Parcelable of type T in a saved-state Bundle, supplying the typed put and get for
 * ValueStateProperty's save and restore.
 */
package com.norlavia.android.archy.state;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ParcelableStateProperty<T extends Parcelable> extends ValueStateProperty<T> {

	public ParcelableStateProperty(String key) {
		super(key);
	}

	@Override
	protected void writeToBundle(Bundle bundle, String key, @NonNull T parcelable) {
		writeParcelable(bundle, key, parcelable);
	}

	protected void writeParcelable(Bundle bundle, String key, T parcelable) {
		bundle.putParcelable(key, parcelable);
	}

	@Override
	protected T readFromBundle(Bundle bundle, String key) {
		return readParcelable(bundle, key);
	}

	@Nullable
	protected T readParcelable(Bundle bundle, String key) {
		// A missing key yields null rather than a read, so the property reports no value.
		return bundle.containsKey(key) ? bundle.getParcelable(key) : null;
	}

}
