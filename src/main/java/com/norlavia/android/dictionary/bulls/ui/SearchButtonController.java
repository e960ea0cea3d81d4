/*
 * Keeps a search button in step with the user's MultipleResult selection and with a value produced
 * by a SearchButtonInteractor. As a lifecycle observer it does its work on resume and pause. On
 * resume it reloads the saved result and value, subscribes to result changes and draws the widget.
 * On pause it saves both, unsubscribes, and writes the value back to the interactor. Selection
 * changes arrive through onSelectionChanged, which shows or hides the widget and forwards the
 * result to the interactor; the interactor's callback later supplies the value shown on the
 * button, and onResult lets another component replace the tracked result outright.
 */
package com.norlavia.android.dictionary.bulls.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norlavia.android.archy.state.ParcelableStateProperty;
import com.norlavia.android.archy.state.SerializableStateProperty;
import com.norlavia.android.archy.state.StateRegistry;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleParentResult;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;

import java.io.Serializable;
import java.util.Map;

public class SearchButtonController<T extends Serializable> implements LifecycleObserver,
        ResultCallback,
        MultipleResult.MultipleResultObserver {

    @NonNull private final SearchButtonWidget<T> widget;

    @NonNull private final SearchButtonInteractor<T> interactor;
    @NonNull private final SerializableStateProperty<T> valueProperty;
    /**
     * Saved under the key "selected_result", the same key SelectedCarsController uses for its
     * result property.
     */
    @NonNull private final ParcelableStateProperty<MultipleResult> resultProperty;

    /**
     * Starts as the saved result if one exists, else the constructor argument; replaced in
     * onResume and onResult.
     */
    @Nullable private MultipleResult result;
    @Nullable private T currentValue;

    public SearchButtonController(@NonNull SearchButtonWidget<T> widget,
                                  @NonNull MultipleResult result,
                                  @NonNull StateRegistry stateRegistry,
                                  @NonNull Lifecycle lifecycle,
                                  @NonNull SearchButtonInteractor<T> interactor) {
        this.widget = widget;
        this.interactor = interactor;
        this.valueProperty = new SerializableStateProperty<>("button_value_property");
        stateRegistry.register(valueProperty);
        this.resultProperty = new ParcelableStateProperty<>("selected_result");
        stateRegistry.register(resultProperty);
        this.result = resultProperty.getValueOr(result);
        // onValueSelected stores the value in saved state and in currentValue before redrawing the
        // button; onError redraws the button with a null value instead.
        interactor.setCallback(new SearchButtonInteractorCallback<T>() {
            @Override
            public void onValueSelected(T value) {
                SearchButtonController.this.valueProperty.setValue(SearchButtonController.this.currentValue = value);
                widget.setValue(value);
                widget.showResult();
            }

            @Override
            public void onReset() {
                widget.showEmpty();
            }

            @Override
            public void onError(Integer messageResourceId) {
                SearchButtonController.this.valueProperty.setValue(null);
                widget.setValue(null);
                widget.showResult();
            }
        });
        valueProperty.setValue(interactor.getValue());
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        result = resultProperty.getValueOr(result);
        // The interactor's value overrides whatever was saved and is kept in currentValue so
        // onPause can save it and hand it back.
        valueProperty.setValue(currentValue = interactor == null ? null : interactor.getValue());
        // The observer added here is removed in onPause by clearObservers, so repeated resume and
        // pause cycles do not stack observers.
        result.addObserver(this);
        // Uses the immediate show and hide here, unlike onSelectionChanged, so restoring state
        // shows or hides the button without animating.
        if (result.getSelections().size() > 0) {
            widget.showImmediately();
            widget.showProgress();
        } else {
            widget.hideProgress();
            widget.hideImmediately();
        }
        widget.setValue(currentValue);
        widget.showResult();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        resultProperty.setValue(result);
        valueProperty.setValue(currentValue);
        result.clearObservers();
        interactor.setValue(currentValue);
    }

    @Override
    public void onSelectionChanged(Map<Integer, MultipleParentResult> selections) {
        if (selections.size() > 0) {
            widget.show();
            widget.showProgress();
        } else {
            widget.hideProgress();
            widget.hide();
        }
        pushSelectionToInteractor();
    }

    @Override
    public void onResult(MultipleResult result) {
        this.result = result;
        resultProperty.setValue(result);
        valueProperty.setValue(interactor.getValue());
    }

    /**
     * Always clears the interactor's result first and gives it back only when at least one
     * selection exists, so an empty selection map leaves the interactor with null.
     */
    private void pushSelectionToInteractor() {
        interactor.setResult(null);
        if (result.getSelections().size() > 0) {
            interactor.setResult(result);
        }
    }

    public MultipleResult getResult() {
        return result;
    }
}
