/*
 * Holds a single TextView reference for one layout and exposes static factories for it. The
 * inflate overloads create a fresh view tree from the layout id, and the bind overloads attach to
 * a view that already exists. Each overload that lacks a DataBindingComponent substitutes
 * DataBindingUtil.getDefaultComponent() and forwards to its fuller sibling.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class GPushChannelTitleItemBinding extends ViewDataBinding {
    public final TextView pushChannelTitle;

    protected GPushChannelTitleItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView pushChannelTitle
    ) {
        // The super call must come first; pushChannelTitle is then fixed for the life of the
        // instance.
        super(_bindingComponent, _root, _localFieldCount);
        this.pushChannelTitle = pushChannelTitle;
    }
    public static GPushChannelTitleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GPushChannelTitleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, androidx.databinding.DataBindingComponent component) {
        // With attachToRoot true, the new tree is added to root; with false, root only supplies
        // layout params.
        return androidx.databinding.DataBindingUtil.<GPushChannelTitleItemBinding>inflate(inflater, 2131492986, root, attachToRoot, component);
    }
    public static GPushChannelTitleItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GPushChannelTitleItemBinding inflate(LayoutInflater inflater, androidx.databinding.DataBindingComponent component) {
        // No parent is given, so the caller owns attaching the returned root.
        return androidx.databinding.DataBindingUtil.<GPushChannelTitleItemBinding>inflate(inflater, 2131492986, null, false, component);
    }
    public static GPushChannelTitleItemBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GPushChannelTitleItemBinding bind(View view, androidx.databinding.DataBindingComponent component) {
        // Reuses the same layout id as inflate to validate the view before the cast to this type.
        return (GPushChannelTitleItemBinding)bind(component, view, 2131492986);
    }
}
