/*
 * Keeps an ArrayList of Integers in a saved-state Bundle, supplying the typed put and get that
 * ValueStateProperty uses in save and restore.
 */
package com.norlavia.android.archy.state;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class IntegerArrayListStateProperty extends ValueStateProperty<ArrayList<Integer>>{

	public IntegerArrayListStateProperty(String key) {
		super(key);
	}

	@Override
	protected void writeToBundle(Bundle bundle, String key, @NonNull ArrayList<Integer> value) {
		writeIntegerArrayList(bundle, key, value);
	}

	protected void writeIntegerArrayList(Bundle bundle, String key, @NonNull ArrayList<Integer> value) {
		bundle.putIntegerArrayList(key, value);
	}

	@Override
	protected ArrayList<Integer> readFromBundle(Bundle bundle, String key) {
		return readIntegerArrayList(bundle, key);
	}

	@Nullable
	protected ArrayList<Integer> readIntegerArrayList(Bundle bundle, String key) {
		// Returns null for a missing key so an absent list can be told apart from a saved empty
		// list.
		return bundle.containsKey(key) ? bundle.getIntegerArrayList(key) : null;
	}

}
