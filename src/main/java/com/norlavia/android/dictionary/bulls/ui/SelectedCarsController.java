/*
 * Manages the list of selected parent and child entries: it restores the MultipleResult from saved
 * state, renders it, and applies user edits. A tap on a row toggles either a whole parent or one
 * child in the result, reports the change to the optional analytics callback, redraws the list and
 * passes the result to ResultCallback. The menu's clear action empties the result and redraws. As
 * a lifecycle observer it reloads the result on resume and saves it on pause.
 */
package com.norlavia.android.dictionary.bulls.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norlavia.android.archy.state.ParcelableStateProperty;
import com.norlavia.android.archy.state.StateRegistry;
import com.norlavia.android.dictionary.bulls.Child;
import com.norlavia.android.dictionary.bulls.Parent;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;

public class SelectedCarsController implements LifecycleObserver {

    @NonNull private final ResultCallback resultCallback;

    @NonNull private final SelectedCarsWidget widget;
    @Nullable private final CarSearchAnalyticsCallback analyticsCallback;
    @NonNull private final SelectedCarsRouter router;
    @NonNull private final SelectedCarsMenuWidget menuWidget;

    @NonNull private ParcelableStateProperty<MultipleResult> resultProperty;

    @Nullable private MultipleResult result;

    public SelectedCarsController(@NonNull SelectedCarsWidget widget,
                                  @NonNull SelectedCarsMenuWidget menuWidget,
                                  @NonNull MultipleResult result,
                                  @Nullable CarSearchAnalyticsCallback analyticsCallback,
                                  @NonNull StateRegistry stateRegistry,
                                  @NonNull Lifecycle lifecycle,
                                  @NonNull SelectedCarsRouter router,
                                  @NonNull ResultCallback resultCallback) {
        this.widget = widget;
        this.menuWidget = menuWidget;
        this.analyticsCallback = analyticsCallback;
        this.router = router;
        this.resultCallback = resultCallback;
        this.resultProperty = new ParcelableStateProperty<>("selected_result");
        stateRegistry.register(resultProperty);
        // Saved state wins over the argument, so after recreation the restored selection is used.
        this.result = resultProperty.getValueOr(result);

        menuWidget.setOnClearClickListener(this::clearSelection);
        // The lambda reads this.result when a click happens, so it sees the result reassigned in
        // onResume.
        widget.setChildClickListener((parent, child) -> applySelection(this.result, analyticsCallback, widget, resultCallback, parent, child));
        widget.render(this.result);

        lifecycle.addObserver(this);
    }

    private static void applySelection(@Nullable MultipleResult result,
                                       @Nullable CarSearchAnalyticsCallback analyticsCallback,
                                       @NonNull SelectedCarsWidget widget,
                                       @NonNull ResultCallback resultCallback,
                                       Parent parent,
                                       Child child) {
        if (result == null) return;
        // A null child means the parent row itself was tapped: the whole parent is toggled and
        // analytics gets whether the parent is now in the result. Otherwise only that child is
        // toggled and analytics gets whether it is now selected.
        if (child == null) {
            result.toggleParent(parent.id);
            if (analyticsCallback != null)
                analyticsCallback.onFilterChanged(result.hasParent(parent.id));
        } else {
            result.toggleChild(parent, child.id);
            if (analyticsCallback != null)
                analyticsCallback.onSearchFocusChanged(result.isChildSelected(parent.id, child.id));
        }
        // The callback receives the same object that was just mutated, which
        // SearchButtonController.onResult stores and saves.
        widget.render(result);
        resultCallback.onResult(result);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Falls back to the current field when nothing is saved.
        result = resultProperty.getValueOr(result);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        resultProperty.setValue(result);
    }

    /**
     * Empties the result object in place, so any holder of the same reference sees it cleared,
     * then redraws.
     */
    private void clearSelection() {
        result.clear();
        widget.render(result);
        if (analyticsCallback != null) {
            analyticsCallback.onSearchStarted();
        }
    }
}
