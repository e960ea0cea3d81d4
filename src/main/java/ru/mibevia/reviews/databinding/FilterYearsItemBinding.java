/*
 * Declares the binding type for the filter_years_item layout: a clear image, a selected-years
 * container and a years text. These are public final fields that the concrete subclass sets once
 * through the protected constructor. Overloads without a component forward DataBindingUtil's
 * default component. The overloads that take one pass R.layout.filter_years_item to
 * DataBindingUtil.inflate or to ViewDataBinding's bind and cast the result to this type.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mibevia.reviews.R;

public abstract class FilterYearsItemBinding extends ViewDataBinding {

    public final ImageView clear;
    public final RelativeLayout selectedYears;
    public final TextView years;

    protected FilterYearsItemBinding(
            final androidx.databinding.DataBindingComponent bindingComponent, final View root, final int localFieldCount
            , final ImageView clear
            , final RelativeLayout selectedYears
            , final TextView years
    ) {
        // localFieldCount sizes the base class's table of observed fields; the concrete subclass
        // passes 0.
        super(bindingComponent, root, localFieldCount);

        this.clear = clear;
        this.selectedYears = selectedYears;
        this.years = years;
    }

    @NonNull
    public static FilterYearsItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                 @Nullable final ViewGroup root,
                                                 final boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterYearsItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                 @Nullable final ViewGroup root,
                                                 final boolean attachToRoot, @Nullable final DataBindingComponent component
    ) {
        // The parent supplies layout parameters, and attachToRoot decides whether the root is also
        // added to it.
        return (FilterYearsItemBinding) DataBindingUtil.inflate(inflater, R.layout.filter_years_item, root, attachToRoot, component);
    }

    @NonNull
    public static FilterYearsItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterYearsItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                 @Nullable final DataBindingComponent component
    ) {
        // With no parent the root comes back detached, and the caller adds it.
        return (FilterYearsItemBinding) DataBindingUtil.inflate(inflater, R.layout.filter_years_item, null, false, component);
    }

    @NonNull
    public static FilterYearsItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterYearsItemBinding bind(@NonNull final View view,
                                              @Nullable final DataBindingComponent component
    ) {
        // Binds an existing view instead of inflating a new one.
        return (FilterYearsItemBinding) bind(component, view, R.layout.filter_years_item);
    }

}
