/*
 * Declares the binding type for the filter_sort_item layout: three public final view fields that
 * the concrete subclass sets once in the constructor, plus static factories. Each inflate or bind
 * overload without a component forwards to its counterpart with DataBindingUtil's default
 * component. The overloads that take a component pass R.layout.filter_sort_item to
 * DataBindingUtil.inflate or to ViewDataBinding's bind, then cast the result to this type, so the
 * binding class for that layout must extend this one.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mibevia.reviews.R;

public abstract class FilterSortItemBinding extends ViewDataBinding {

    public final RelativeLayout container;
    public final TextView countReviews;
    public final AppCompatSpinner sort;

    protected FilterSortItemBinding(
            final androidx.databinding.DataBindingComponent bindingComponent, final View root, final int localFieldCount
            , final RelativeLayout container
            , final TextView countReviews
            , final AppCompatSpinner sort
    ) {
        // localFieldCount sizes the base class's table of observed fields; the concrete subclass
        // passes 0.
        super(bindingComponent, root, localFieldCount);

        this.container = container;
        this.countReviews = countReviews;
        this.sort = sort;
    }

    @NonNull
    public static FilterSortItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                @Nullable final ViewGroup root,
                                                final boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterSortItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                @Nullable final ViewGroup root,
                                                final boolean attachToRoot, @Nullable final DataBindingComponent component
    ) {
        // The parent supplies layout parameters, and with attachToRoot true the root is also added
        // to it.
        return (FilterSortItemBinding) DataBindingUtil.inflate(inflater, R.layout.filter_sort_item, root, attachToRoot, component);
    }

    @NonNull
    public static FilterSortItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterSortItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                @Nullable final DataBindingComponent component
    ) {
        // With no parent and attachToRoot false the root comes back detached, and the caller must
        // add it to a parent itself.
        return (FilterSortItemBinding) DataBindingUtil.inflate(inflater, R.layout.filter_sort_item, null, false, component);
    }

    @NonNull
    public static FilterSortItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterSortItemBinding bind(@NonNull final View view,
                                             @Nullable final DataBindingComponent component
    ) {
        // Wraps a view that is already inflated instead of inflating a new one.
        return (FilterSortItemBinding) bind(component, view, R.layout.filter_sort_item);
    }

}
