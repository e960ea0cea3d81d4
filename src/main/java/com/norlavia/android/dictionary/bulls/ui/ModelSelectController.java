/*
 * Drives model selection for one parent. It sets the toolbar title, wires child clicks and the
 * select-all click on the widget, and as a lifecycle observer keeps a MultipleResult in saved
 * state across pause and resume. Each click mutates the result, redraws the widget, and passes the
 * result to ResultCallback.
 */
package com.norlavia.android.dictionary.bulls.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norlavia.android.archy.state.ParcelableStateProperty;
import com.norlavia.android.archy.state.StateRegistry;
import com.norlavia.android.archy.widget.toolbar.AndroidToolbarWidget;
import com.norlavia.android.dictionary.bulls.Child;
import com.norlavia.android.dictionary.bulls.Parent;
import com.norlavia.android.dictionary.bulls.ui.base.OnAnyClickListener;
import com.norlavia.android.dictionary.bulls.ui.base.OnChildClickListener;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;
import com.norlavia.android.dictionary.bulls.ui.multiple.AnalyticsCallback;
import com.norlavia.android.dictionary.bulls.ui.multiple.ModelSelectWidget;

public class ModelSelectController implements LifecycleObserver {

    private final ModelSelectWidget widget;
    private final ModelSelectRouter router;
    private final Parent parent;
    private final AnalyticsCallback analytics;
    private final ResultCallback resultCallback;
    private MultipleResult result;

    private ParcelableStateProperty<MultipleResult> resultState;

    public ModelSelectController(ModelSelectWidget widget, MultipleResult initResult, ModelSelectRouter router, AndroidToolbarWidget toolbar,
                                 Lifecycle lifecycle, StateRegistry stateRegistry, Parent parent, AnalyticsCallback analytics,
                                 ResultCallback resultCallback) {
        this.widget = widget;
        this.router = router;
        this.parent = parent;
        this.analytics = analytics;
        this.resultCallback = resultCallback;

        resultState = new ParcelableStateProperty<>("selected_result");
        stateRegistry.register(resultState);
        // Uses the stored result when one exists, otherwise initResult.
        result = resultState.getValueOr(initResult);
        toolbar.setTitle(parent.title);
        widget.setOnChildClickListener(childClickListener);
        widget.setAnyClickListener(anyClickListener);
        widget.updateResult(result);

        lifecycle.addObserver(this);
    }

    /**
     * Field initializers run before the constructor body, so this listener is already set when the
     * constructor hands it to the widget.
     */
    private OnChildClickListener childClickListener = new OnChildClickListener() {
        @Override
        public void onChildClick(Parent parent, Child child) {
            if (result == null) {
                return;
            }
            if (child == null) {
                result.toggleParent(parent.id);
                if (analytics != null) {
                    analytics.trackFirmListExpanded(result.hasParent(parent.id));
                }
            } else {
                result.toggleChild(parent, child.id);
                if (analytics != null) {
                    analytics.trackChildListExpanded(result.isChildSelected(parent.id, child.id));
                }
            }
            widget.updateResult(result);
            resultCallback.onResult(result);
        }
    };

    /**
     * Toggles the whole parent this screen was opened for, and reports whether all its models are
     * now selected.
     */
    private OnAnyClickListener anyClickListener = new OnAnyClickListener() {
        @Override
        public void onAnyClick() {
            if (result == null || ModelSelectController.this.parent == null) {
                return;
            }
            result.toggleParent(ModelSelectController.this.parent.id);
            if (analytics != null) {
                analytics.trackBlankStateShown(result.isParentAllSelected(ModelSelectController.this.parent.id));
            }
            widget.updateResult(result);
            resultCallback.onResult(result);
        }
    };

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Picks up a value stored while paused, keeping the current result when none is stored.
        result = resultState.getValueOr(result);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(){
        // Saves the current selection so that a restored screen gets it back.
        resultState.setValue(result);
    }
}
