/*
 * Marks a StateCallback that a StateRegistry can hold and restore.
 */
package com.norlavia.android.archy.state;

public interface StateProperty extends StateCallback {

}
