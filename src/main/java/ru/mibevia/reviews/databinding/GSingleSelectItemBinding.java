/*
 * Exposes one DromReviewSingleSelectView field for a layout and the static routes to an instance.
 * inflate creates a new tree from the layout id, either under a given parent or detached. bind
 * wraps a tree that already exists. The shorter overloads insert
 * DataBindingUtil.getDefaultComponent() and delegate, so the layout id appears only in the three
 * library calls.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.mibevia.reviews.short_review.car_specs.custom_view.DromReviewSingleSelectView;

public abstract class GSingleSelectItemBinding extends ViewDataBinding {
    public final DromReviewSingleSelectView singleSelectView;

    protected GSingleSelectItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , DromReviewSingleSelectView singleSelectView
    ) {
        // The base constructor runs before the field is assigned, so code in the base class cannot
        // see singleSelectView.
        super(_bindingComponent, _root, _localFieldCount);
        this.singleSelectView = singleSelectView;
    }
    public static GSingleSelectItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GSingleSelectItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, androidx.databinding.DataBindingComponent component) {
        // attachToRoot controls whether the inflated tree is added to root or only uses root for
        // layout params.
        return androidx.databinding.DataBindingUtil.<GSingleSelectItemBinding>inflate(inflater, 2131492987, root, attachToRoot, component);
    }
    public static GSingleSelectItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GSingleSelectItemBinding inflate(LayoutInflater inflater, androidx.databinding.DataBindingComponent component) {
        // The tree is created with no parent; the caller must place the returned root into a view
        // group.
        return androidx.databinding.DataBindingUtil.<GSingleSelectItemBinding>inflate(inflater, 2131492987, null, false, component);
    }
    public static GSingleSelectItemBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GSingleSelectItemBinding bind(View view, androidx.databinding.DataBindingComponent component) {
        // The base bind call is keyed by the same layout id, and its result is cast to this type.
        return (GSingleSelectItemBinding)bind(component, view, 2131492987);
    }
}
