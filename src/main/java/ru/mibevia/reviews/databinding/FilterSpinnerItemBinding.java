/*
 * Declares the binding type for the filter_spinner_item layout. It has no view fields, so the root
 * returned by getRoot is the only view callers get from it. Overloads without a component forward
 * DataBindingUtil's default component. The overloads that take one pass
 * R.layout.filter_spinner_item to DataBindingUtil.inflate or to ViewDataBinding's bind and cast
 * the result to this type.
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

public abstract class FilterSpinnerItemBinding extends ViewDataBinding {

    protected FilterSpinnerItemBinding(
            final androidx.databinding.DataBindingComponent bindingComponent, final View root, final int localFieldCount

    ) {
        // No views are passed up, only the component, the root and the count of observed fields;
        // the concrete subclass passes 0.
        super(bindingComponent, root, localFieldCount);

    }

    @NonNull
    public static FilterSpinnerItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                   @Nullable final ViewGroup root,
                                                   final boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterSpinnerItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                   @Nullable final ViewGroup root,
                                                   final boolean attachToRoot, @Nullable final DataBindingComponent component
    ) {
        return (FilterSpinnerItemBinding) DataBindingUtil.inflate(inflater, R.layout.filter_spinner_item, root, attachToRoot, component);
    }

    @NonNull
    public static FilterSpinnerItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterSpinnerItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                   @Nullable final DataBindingComponent component
    ) {
        // With no parent and attachToRoot false the root comes back detached, and the caller
        // attaches it.
        return (FilterSpinnerItemBinding) DataBindingUtil.inflate(inflater, R.layout.filter_spinner_item, null, false, component);
    }

    @NonNull
    public static FilterSpinnerItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterSpinnerItemBinding bind(@NonNull final View view,
                                                @Nullable final DataBindingComponent component
    ) {
        // Attaches a binding to a view that was already inflated from this layout.
        return (FilterSpinnerItemBinding) bind(component, view, R.layout.filter_spinner_item);
    }

}
