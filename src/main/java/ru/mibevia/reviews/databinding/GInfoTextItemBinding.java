/*
 * Declares the binding type for g_info_text_item: a LinearLayout container and infoText, a custom
 * view type from the short_review car_specs package. Both are public final fields that a concrete
 * subclass sets once through the protected constructor. Overloads without a component forward
 * DataBindingUtil's default component. The overloads that take one pass R.layout.g_info_text_item
 * to DataBindingUtil.inflate or to ViewDataBinding's bind and cast the result to this type.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.short_review.car_specs.custom_view.DromReviewTextInfoView;

public abstract class GInfoTextItemBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final DromReviewTextInfoView infoText;

    protected GInfoTextItemBinding(
            final androidx.databinding.DataBindingComponent bindingComponent, final View root, final int localFieldCount
            , final LinearLayout container
            , final DromReviewTextInfoView infoText
    ) {
        // localFieldCount sizes the base class's table of observed fields.
        super(bindingComponent, root, localFieldCount);

        this.container = container;
        this.infoText = infoText;
    }

    @NonNull
    public static GInfoTextItemBinding inflate(@NonNull final LayoutInflater inflater,
                                               @Nullable final ViewGroup root,
                                               final boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GInfoTextItemBinding inflate(@NonNull final LayoutInflater inflater,
                                               @Nullable final ViewGroup root,
                                               final boolean attachToRoot, @Nullable final DataBindingComponent component
    ) {
        // The parent supplies layout parameters, and attachToRoot decides whether the root is also
        // added to it.
        return (GInfoTextItemBinding) DataBindingUtil.inflate(inflater, R.layout.g_info_text_item, root, attachToRoot, component);
    }

    @NonNull
    public static GInfoTextItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GInfoTextItemBinding inflate(@NonNull final LayoutInflater inflater,
                                               @Nullable final DataBindingComponent component
    ) {
        // With no parent and attachToRoot false the returned root is detached, and the caller must
        // add it to a view hierarchy.
        return (GInfoTextItemBinding) DataBindingUtil.inflate(inflater, R.layout.g_info_text_item, null, false, component);
    }

    @NonNull
    public static GInfoTextItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GInfoTextItemBinding bind(@NonNull final View view,
                                            @Nullable final DataBindingComponent component
    ) {
        // Wraps a view that was already inflated from g_info_text_item instead of inflating a new
        // one.
        return (GInfoTextItemBinding) bind(component, view, R.layout.g_info_text_item);
    }

}
