/*
 * Keeps a MultipleResult read from its state property at construction and writes it back on each
 * ON_PAUSE, so it lasts across state saves while the presenter is registered as a lifecycle
 * observer.
 */
package com.norlavia.android.dictionary.bulls.ui.multiple;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norlavia.android.archy.state.ParcelableStateProperty;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;

public class MultipleChildSelectPresenter implements LifecycleObserver {

	private MultipleResult result;
	private ParcelableStateProperty<MultipleResult> resultState;

	public MultipleChildSelectPresenter(ParcelableStateProperty<MultipleResult> resultState) {
		this.resultState = resultState;
		result = resultState.getValue();
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	public void onPause() {
		resultState.setValue(result);
	}
}
