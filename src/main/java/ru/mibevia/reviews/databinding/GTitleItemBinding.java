/*
 * Declares a TextView title field for one layout and static ways to reach it. The inflate
 * overloads build a new tree from the layout id, and the bind overloads adopt a view already
 * inflated. Calls without a DataBindingComponent take DataBindingUtil.getDefaultComponent() and
 * forward, so all paths share the same layout id.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class GTitleItemBinding extends ViewDataBinding {
    public final TextView title;

    protected GTitleItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView title
    ) {
        // super receives the root and the local field count, then title is assigned once.
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }
    public static GTitleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GTitleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, androidx.databinding.DataBindingComponent component) {
        // root is the parent to attach to when attachToRoot is true, and only a source of layout
        // params otherwise.
        return androidx.databinding.DataBindingUtil.<GTitleItemBinding>inflate(inflater, 2131492988, root, attachToRoot, component);
    }
    public static GTitleItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GTitleItemBinding inflate(LayoutInflater inflater, androidx.databinding.DataBindingComponent component) {
        // A null parent with false yields a detached root for the caller to add.
        return androidx.databinding.DataBindingUtil.<GTitleItemBinding>inflate(inflater, 2131492988, null, false, component);
    }
    public static GTitleItemBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GTitleItemBinding bind(View view, androidx.databinding.DataBindingComponent component) {
        // The view is checked against the same layout id before the base-typed result is cast.
        return (GTitleItemBinding)bind(component, view, 2131492988);
    }
}
