/*
 * Exposes one plain View named divider for a layout, along with static inflate and bind factories.
 * inflate builds a new tree from the layout id, and bind adopts an existing tree. Overloads
 * without a DataBindingComponent use DataBindingUtil.getDefaultComponent() and delegate, so the
 * layout id is used in exactly three library calls.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MarginDividerItemBinding extends ViewDataBinding {
    public final View divider;

    protected MarginDividerItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View divider
    ) {
        // Base setup happens before divider is assigned once.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
    }
    public static MarginDividerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarginDividerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, androidx.databinding.DataBindingComponent component) {
        // With attachToRoot false, root only supplies layout params and the tree is left
        // unattached.
        return androidx.databinding.DataBindingUtil.<MarginDividerItemBinding>inflate(inflater, 2131492991, root, attachToRoot, component);
    }
    public static MarginDividerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarginDividerItemBinding inflate(LayoutInflater inflater, androidx.databinding.DataBindingComponent component) {
        // Inflates without a parent, so the returned root is detached.
        return androidx.databinding.DataBindingUtil.<MarginDividerItemBinding>inflate(inflater, 2131492991, null, false, component);
    }
    public static MarginDividerItemBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarginDividerItemBinding bind(View view, androidx.databinding.DataBindingComponent component) {
        // Checks the view against the same layout id, then casts the result.
        return (MarginDividerItemBinding)bind(component, view, 2131492991);
    }
}
