/*
 * Exposes the two views of a button layout, a LinearLayout and a subtitle text view, with no
 * nested bindings. The inflate overloads build a tree from one fixed layout id and the bind
 * overloads wrap an existing one. Both go through DataBindingUtil and use the default binding
 * component when none is given.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ShortReviewsButtonBinding extends ViewDataBinding {
    /**
     * This is a separate field from the binding's root view. The implementation fills it from slot
     * 3, while slot 0 is the root.
     */
    public final LinearLayout root;

    public final TextView shortReviewsSubtitle;

    /**
     * The implementation passes 0 for _localFieldCount, since nothing here is observed.
     */
    protected ShortReviewsButtonBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, LinearLayout root, TextView shortReviewsSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.shortReviewsSubtitle = shortReviewsSubtitle;
    }

    public static ShortReviewsButtonBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ShortReviewsButtonBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ShortReviewsButtonBinding) DataBindingUtil.inflate(inflater, 2131493093, root, attachToRoot, bindingComponent);
    }

    public static ShortReviewsButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The tree is inflated with no parent and stays detached.
     */
    public static ShortReviewsButtonBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        return (ShortReviewsButtonBinding) DataBindingUtil.inflate(inflater, 2131493093, null, false, bindingComponent);
    }

    public static ShortReviewsButtonBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from the same layout id and casts the binding found for it.
     */
    public static ShortReviewsButtonBinding bind(View view,
            DataBindingComponent bindingComponent) {
        return (ShortReviewsButtonBinding)bind(bindingComponent, view, 2131493093);
    }
}
