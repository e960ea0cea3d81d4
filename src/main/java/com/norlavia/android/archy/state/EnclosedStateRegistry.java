/*
 * Groups properties under one key as a nested Bundle and is itself a StateProperty, so it can sit
 * inside another registry. Saving writes each property into a fresh child Bundle stored under the
 * key; restoring pulls that child out for each property.
 */
package com.norlavia.android.archy.state;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class EnclosedStateRegistry implements StateProperty, StateRegistry {

	private final Set<StateProperty> properties = new HashSet<>();
	private final Set<StateCallback> callbacks = new HashSet<>();
	private final String key;

	private Bundle savedState;

	public EnclosedStateRegistry(String key) {
		this.key = key;
	}

	@Override
	public void register(StateProperty property) {
		// A late registration is restored at once from the last restored child Bundle, which is
		// null before any restore.
		property.restore(savedState);

		properties.remove(property);
		properties.add(property);
	}

	@Override
	public void save(Bundle bundle) {
		Bundle state = new Bundle();

		for (StateCallback callback : callbacks) {
			callback.save(bundle);
		}

		for (StateProperty property : properties) {
			property.save(state);
		}

		bundle.putBundle(key, state);
	}

	@Override
	public void restore(Bundle bundle) {
		this.savedState = bundle == null ? null : bundle.getBundle(key);

		for (StateCallback callback : callbacks) {
			callback.restore(bundle);
		}

		for (StateProperty property : properties) {
			property.restore(savedState);
		}
	}

}
