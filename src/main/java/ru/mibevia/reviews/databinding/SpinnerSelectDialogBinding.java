/*
 * Typed holder for the spinner select dialog layout, exposing two NumberPicker views, min and max,
 * set once by the subclass constructor. Instances come only from the static inflate and bind
 * overloads, each routing through DataBindingUtil with R.layout.spinner_select_dialog. The
 * overloads without a component use the default one.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mibevia.reviews.R;

public abstract class SpinnerSelectDialogBinding extends ViewDataBinding {
    @NonNull
    public final NumberPicker max;

    @NonNull
    public final NumberPicker min;

    /**
     * max comes before min in this parameter list, and the subclass passes both by position.
     * Swapping them here would swap the two pickers.
     */
    protected SpinnerSelectDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                         NumberPicker max, NumberPicker min) {
        super(_bindingComponent, _root, _localFieldCount);
        this.max = max;
        this.min = min;
    }

    @NonNull
    public static SpinnerSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, a given parent only supplies layout parameters for the root. With
     * true, the root is also added to it.
     */
    @NonNull
    public static SpinnerSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.spinner_select_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static SpinnerSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached with no parent, so the root's layout parameters apply only once the caller
     * attaches it.
     */
    @NonNull
    public static SpinnerSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.spinner_select_dialog, null, false, component);
    }

    @NonNull
    public static SpinnerSelectDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result is nullable per its annotation, and the cast depends on the layout id mapping to
     * this binding type.
     */
    @Nullable
    public static SpinnerSelectDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (SpinnerSelectDialogBinding) bind(component, view, R.layout.spinner_select_dialog);
    }
}
