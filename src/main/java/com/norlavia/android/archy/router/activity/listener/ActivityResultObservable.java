package com.norlavia.android.archy.router.activity.listener;

/**
 * A source of raw activity results that listeners subscribe to.
 */
public interface ActivityResultObservable {

	void addResultListener(ActivityResultListener listener);

}
