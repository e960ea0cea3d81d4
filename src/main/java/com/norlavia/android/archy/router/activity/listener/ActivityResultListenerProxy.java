/*
 * Fans one incoming activity result out to all subscribed listeners, so a host can forward its
 * onActivityResult here once.
 */
package com.norlavia.android.archy.router.activity.listener;

import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class ActivityResultListenerProxy
		implements ActivityResultListener, ActivityResultObservable {

	private Set<ActivityResultListener> listeners;

	@Override
	public void addResultListener(ActivityResultListener listener) {
		if (listeners == null) {
			// The set is created lazily; a HashSet keeps one copy of an equal listener and calls
			// listeners in no fixed order.
			listeners = new HashSet<>();
		}

		listeners.add(listener);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (listeners != null) {
			for (ActivityResultListener listener : listeners) {
				listener.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

}
