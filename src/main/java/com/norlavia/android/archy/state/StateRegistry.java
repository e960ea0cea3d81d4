/*
 * Accepts state properties to save and restore with its owner.
 */
package com.norlavia.android.archy.state;

public interface StateRegistry {

	void register(StateProperty stateProperty);

}
