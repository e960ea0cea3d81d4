/*
 * Declares the binding type for the filter_view layout: a horizontal scroll view and three
 * TextViews, exposed as public final fields that the concrete subclass sets once through the
 * protected constructor. Static inflate and bind overloads without a component forward
 * DataBindingUtil's default component. The two overloads that take a component pass
 * R.layout.filter_view to DataBindingUtil.inflate or to ViewDataBinding's bind and cast the result
 * to this type.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mibevia.reviews.R;

public abstract class FilterViewBinding extends ViewDataBinding {

    /**
     * In the concrete subclass this scroll view fills slot 0, the layout root, so it is also what
     * getRoot returns.
     */
    public final HorizontalScrollView mainScroll;
    public final TextView malfunctionFilterItem;
    public final TextView minusFilterItem;
    public final TextView plusFilterItem;

    protected FilterViewBinding(
            final androidx.databinding.DataBindingComponent bindingComponent, final View root, final int localFieldCount
            , final HorizontalScrollView mainScroll
            , final TextView malfunctionFilterItem
            , final TextView minusFilterItem
            , final TextView plusFilterItem
    ) {
        // The concrete subclass passes 0 observed fields, because it observes nothing.
        super(bindingComponent, root, localFieldCount);

        this.mainScroll = mainScroll;
        this.malfunctionFilterItem = malfunctionFilterItem;
        this.minusFilterItem = minusFilterItem;
        this.plusFilterItem = plusFilterItem;
    }

    @NonNull
    public static FilterViewBinding inflate(@NonNull final LayoutInflater inflater,
                                            @Nullable final ViewGroup root,
                                            final boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterViewBinding inflate(@NonNull final LayoutInflater inflater,
                                            @Nullable final ViewGroup root,
                                            final boolean attachToRoot, @Nullable final DataBindingComponent component
    ) {
        return (FilterViewBinding) DataBindingUtil.inflate(inflater, R.layout.filter_view, root, attachToRoot, component);
    }

    @NonNull
    public static FilterViewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterViewBinding inflate(@NonNull final LayoutInflater inflater,
                                            @Nullable final DataBindingComponent component
    ) {
        // With no parent and attachToRoot false the returned root is detached, and the caller must
        // add it to a parent.
        return (FilterViewBinding) DataBindingUtil.inflate(inflater, R.layout.filter_view, null, false, component);
    }

    @NonNull
    public static FilterViewBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterViewBinding bind(@NonNull final View view,
                                         @Nullable final DataBindingComponent component
    ) {
        // Wraps a view that was already inflated from filter_view instead of inflating a new one.
        return (FilterViewBinding) bind(component, view, R.layout.filter_view);
    }

}
