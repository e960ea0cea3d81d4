/*
 * Holds the top-level state properties of a screen, writing them flat into the bundle it is given
 * and reading them back on restore. It remembers the last saved or restored bundle so properties
 * registered later start from that state.
 */
package com.norlavia.android.archy.state;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

public class RootStateRegistry implements StateCallback, StateRegistry {

	private final Set<StateProperty> properties = new HashSet<>();
	private final Set<StateCallback> callbacks = new HashSet<>();

	private Bundle state;

	public RootStateRegistry() {
		this(null);
	}

	public RootStateRegistry(@Nullable Bundle state) {
		this.state = state;
	}

	@Override
	public void register(StateProperty property) {
		property.restore(state);

		// HashSet.add keeps an existing equal element, so the old one is removed first to hold the
		// newest instance for a key.
		properties.remove(property);
		properties.add(property);
	}

	@Override
	public void save(Bundle bundle) {
		for (StateCallback callback : callbacks) {
			callback.save(bundle);
		}
		for (StateProperty property : properties) {
			property.save(bundle);
		}
		state = bundle;
	}

	@Override
	public void restore(Bundle savedInstanceState) {
		this.state = savedInstanceState;

		for (StateCallback callback : callbacks) {
			callback.restore(savedInstanceState);
		}
		for (StateProperty property : properties) {
			property.restore(savedInstanceState);
		}
	}

}
