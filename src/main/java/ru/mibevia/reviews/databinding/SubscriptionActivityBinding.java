/*
 * Typed holder for the subscription screen layout: a swipe-to-refresh container, the reviews
 * RecyclerView, a loading view and a nested binding for the included scroll-up view. The scroll-up
 * field is itself a binding, not a view, and the constructor registers it with setContainedBinding
 * so it is treated as part of this binding. Instances come only from the static inflate and bind
 * overloads, which go through DataBindingUtil with R.layout.subscription_activity. The overloads
 * without a component use the default one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norlavia.android.archy.widget.loading.LoadingView;

import ru.mibevia.reviews.R;

public abstract class SubscriptionActivityBinding extends ViewDataBinding {
    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView reviews;

    @NonNull
    public final ScrollUpViewBinding scrollUpView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresher;

    /**
     * The subclass passes these parameters by position, so their order must stay in step with it.
     */
    protected SubscriptionActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                          LoadingView loadingView, RecyclerView reviews,
                                          ScrollUpViewBinding scrollUpView,
                                          SwipeRefreshLayout swipeRefresher) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.reviews = reviews;
        this.scrollUpView = scrollUpView;
        // Registers the included binding as contained in this one. This must follow the field
        // assignment, since it reads this.scrollUpView, which would still be null before that.
        setContainedBinding(this.scrollUpView);
        this.swipeRefresher = swipeRefresher;
    }

    @NonNull
    public static SubscriptionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, a given parent only supplies layout parameters. With true, the root
     * is also added to it.
     */
    @NonNull
    public static SubscriptionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.subscription_activity, root, attachToRoot, component);
    }

    @NonNull
    public static SubscriptionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached with no parent, so the root's layout parameters are not applied until it
     * is attached.
     */
    @NonNull
    public static SubscriptionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.subscription_activity, null, false, component);
    }

    @NonNull
    public static SubscriptionActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result is nullable per its annotation, and the cast depends on the layout id mapping to
     * this binding type.
     */
    @Nullable
    public static SubscriptionActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (SubscriptionActivityBinding) bind(component, view, R.layout.subscription_activity);
    }
}
