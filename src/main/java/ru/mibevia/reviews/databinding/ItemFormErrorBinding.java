/*
 * Declares a TextView text field for one layout, plus static inflate and bind factories. inflate
 * creates a new tree from the layout id, and bind wraps an existing one. Overloads lacking a
 * DataBindingComponent fill in DataBindingUtil.getDefaultComponent() and call the fuller overload.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFormErrorBinding extends ViewDataBinding {
    public final TextView text;

    protected ItemFormErrorBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView text
    ) {
        // The superclass is set up before text is assigned, and text stays fixed for the instance.
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }
    public static ItemFormErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFormErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, androidx.databinding.DataBindingComponent component) {
        // attachToRoot chooses between adding the tree to root and using root only for layout
        // params.
        return androidx.databinding.DataBindingUtil.<ItemFormErrorBinding>inflate(inflater, 2131492989, root, attachToRoot, component);
    }
    public static ItemFormErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFormErrorBinding inflate(LayoutInflater inflater, androidx.databinding.DataBindingComponent component) {
        // The result has no parent; the caller must attach it.
        return androidx.databinding.DataBindingUtil.<ItemFormErrorBinding>inflate(inflater, 2131492989, null, false, component);
    }
    public static ItemFormErrorBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFormErrorBinding bind(View view, androidx.databinding.DataBindingComponent component) {
        // Uses the same layout id as inflate, then casts to this type.
        return (ItemFormErrorBinding)bind(component, view, 2131492989);
    }
}
