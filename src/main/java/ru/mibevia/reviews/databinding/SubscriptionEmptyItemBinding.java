/*
 * Typed holder for the empty subscription item layout, exposing its one TextView, edit, which the
 * subclass constructor sets once. The static inflate and bind overloads are the only entry points,
 * and all of them route through DataBindingUtil with R.layout.subscription_empty_item. The
 * overloads without a component supply the default one.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mibevia.reviews.R;

public abstract class SubscriptionEmptyItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView edit;

    /**
     * edit is the only view this holder keeps, and the subclass must pass it in.
     */
    protected SubscriptionEmptyItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                           TextView edit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edit = edit;
    }

    @NonNull
    public static SubscriptionEmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, a parent only supplies layout parameters. With true, the root is
     * also added to it.
     */
    @NonNull
    public static SubscriptionEmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.subscription_empty_item, root, attachToRoot, component);
    }

    @NonNull
    public static SubscriptionEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so the root's layout parameters take effect only once it is attached.
     */
    @NonNull
    public static SubscriptionEmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.subscription_empty_item, null, false, component);
    }

    @NonNull
    public static SubscriptionEmptyItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result is nullable per its annotation, and the cast relies on the layout id mapping to
     * this binding type.
     */
    @Nullable
    public static SubscriptionEmptyItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (SubscriptionEmptyItemBinding) bind(component, view, R.layout.subscription_empty_item);
    }
}
