/*
 * Keeps an ArrayList of Parcelable items of type T in a saved-state Bundle; the element type is
 * not checked on read, so the key should only ever hold lists of T.
 */
package com.norlavia.android.archy.state;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class ParcelableListStateProperty<T extends Parcelable> extends ValueStateProperty<ArrayList<T>>{

	public ParcelableListStateProperty(String key) {
		super(key);
	}

	@Override
	protected void writeToBundle(Bundle bundle, String key, @NonNull ArrayList<T> parcelables) {
		writeParcelableList(bundle, key, parcelables);
	}

	protected void writeParcelableList(Bundle bundle, String key, @NonNull ArrayList<T> parcelables) {
		bundle.putParcelableArrayList(key, parcelables);
	}

	@Override
	protected ArrayList<T> readFromBundle(Bundle bundle, String key) {
		return readParcelableList(bundle, key);
	}

	@Nullable
	protected ArrayList<T> readParcelableList(Bundle bundle, String key) {
		// A missing key reads as null, which restore turns into no value.
		return bundle.containsKey(key) ? bundle.getParcelableArrayList(key) : null;
	}

}
