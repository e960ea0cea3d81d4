/*
 * Restores the query and result from their state properties at construction and writes both back
 * on each ON_PAUSE. On each ON_RESUME it pushes them into the widget in a fixed order: reset with
 * the result, show the full result, set the query text, then show the result filtered by that
 * query.
 */
package com.norlavia.android.dictionary.bulls.ui.multiple;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norlavia.android.archy.state.ParcelableStateProperty;
import com.norlavia.android.archy.state.StringStateProperty;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;

public class MultipleParentSelectPresenter implements LifecycleObserver {

	private String query;
	private MultipleResult result;

	private StringStateProperty queryState;
	private ParcelableStateProperty<MultipleResult> resultState;

	private MultipleParentSelectWidget widget;

	public MultipleParentSelectPresenter(MultipleParentSelectWidget widget, StringStateProperty queryState,
										 ParcelableStateProperty<MultipleResult> resultState) {
		this.widget = widget;
		this.queryState = queryState;
		this.resultState = resultState;
		query = queryState.getValue();
		result = resultState.getValue();
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	public void onResume() {
		refreshWidget();
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	public void onPause() {
		queryState.setValue(query);
		resultState.setValue(result);
	}

	/**
	 * The order matters: the full list is shown before the query is applied, so the filtered view
	 * is drawn last.
	 */
	private void refreshWidget() {
		widget.resetResult(result);
		widget.showResult(result);
		applyQuery(query);
	}

	private void applyQuery(String query) {
		widget.setQuery(query);
		widget.showFilteredResult(result, query);
	}
}
