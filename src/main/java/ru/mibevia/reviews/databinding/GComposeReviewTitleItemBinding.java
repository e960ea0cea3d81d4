/*
 * Declares the binding type for g_compose_review_title_item, whose one exposed view is the title
 * TextView, set once by the concrete subclass through the protected constructor. Each inflate or
 * bind overload without a component forwards DataBindingUtil's default component. The overloads
 * that take a component pass R.layout.g_compose_review_title_item to DataBindingUtil.inflate or to
 * ViewDataBinding's bind and cast the result to this type.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mibevia.reviews.R;

public abstract class GComposeReviewTitleItemBinding extends ViewDataBinding {

    /**
     * In the concrete subclass this text view fills slot 0, which makes it the layout root itself.
     */
    public final TextView composeReviewTitle;

    protected GComposeReviewTitleItemBinding(
            final androidx.databinding.DataBindingComponent bindingComponent, final View root, final int localFieldCount
            , final TextView composeReviewTitle
    ) {
        // localFieldCount sizes the base class's table of observed fields; the concrete subclass
        // passes 0.
        super(bindingComponent, root, localFieldCount);

        this.composeReviewTitle = composeReviewTitle;
    }

    @NonNull
    public static GComposeReviewTitleItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                         @Nullable final ViewGroup root,
                                                         final boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GComposeReviewTitleItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                         @Nullable final ViewGroup root,
                                                         final boolean attachToRoot, @Nullable final DataBindingComponent component
    ) {
        // The parent supplies layout parameters, and attachToRoot decides whether the root is also
        // added to it.
        return (GComposeReviewTitleItemBinding) DataBindingUtil.inflate(inflater, R.layout.g_compose_review_title_item, root, attachToRoot, component);
    }

    @NonNull
    public static GComposeReviewTitleItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GComposeReviewTitleItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                         @Nullable final DataBindingComponent component
    ) {
        // With no parent and attachToRoot false, the caller must attach the returned root.
        return (GComposeReviewTitleItemBinding) DataBindingUtil.inflate(inflater, R.layout.g_compose_review_title_item, null, false, component);
    }

    @NonNull
    public static GComposeReviewTitleItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GComposeReviewTitleItemBinding bind(@NonNull final View view,
                                                      @Nullable final DataBindingComponent component
    ) {
        // Wraps a view that was already inflated from this layout.
        return (GComposeReviewTitleItemBinding) bind(component, view, R.layout.g_compose_review_title_item);
    }

}
