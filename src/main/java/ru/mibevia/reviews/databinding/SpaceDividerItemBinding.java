/*
 * Typed holder for the space divider layout, whose single exposed view is divider, set once by the
 * subclass constructor. Callers get instances only through the static inflate and bind overloads,
 * which all route through DataBindingUtil with R.layout.space_divider_item. The overloads without
 * a component supply the default one.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mibevia.reviews.R;

public abstract class SpaceDividerItemBinding extends ViewDataBinding {
    @NonNull
    public final View divider;

    /**
     * divider is the only view this holder keeps, and the subclass must pass it in.
     */
    protected SpaceDividerItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                      View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
    }

    @NonNull
    public static SpaceDividerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false the parent only lends layout parameters to the root. With true the
     * root is also added to the parent.
     */
    @NonNull
    public static SpaceDividerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.space_divider_item, root, attachToRoot, component);
    }

    @NonNull
    public static SpaceDividerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so the root's layout parameters from the layout are not applied until
     * the view is attached.
     */
    @NonNull
    public static SpaceDividerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.space_divider_item, null, false, component);
    }

    @NonNull
    public static SpaceDividerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result is nullable per its annotation, and the cast relies on the layout id selecting
     * this binding type.
     */
    @Nullable
    public static SpaceDividerItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (SpaceDividerItemBinding) bind(component, view, R.layout.space_divider_item);
    }
}
