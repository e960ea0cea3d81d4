/*
 * Keeps references to a list screen: a swipe-refresh list inside a container, a loading view, a
 * filter container with a shadow view, a compose button, and three included layouts for the
 * filter, the empty result and the scroll-up control. The constructor stores each view from the
 * subclass and registers the three nested bindings as contained so that rebinding flows through
 * this parent. The inflate and bind overloads create or wrap a tree for one fixed layout id
 * through DataBindingUtil, using the default binding component unless one is passed.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norlavia.android.archy.widget.loading.LoadingView;

import ru.mibevia.reviews.short_reviews.view.ExpandableFloatingActionButton;

public abstract class ShortReviewsActivityBinding extends ViewDataBinding {
    public final ExpandableFloatingActionButton composeReviewButton;

    /**
     * Nested binding for the empty result. It is registered as contained, so its rebinds follow
     * this parent.
     */
    public final EmptyResultViewBinding emptyResult;

    public final FilterViewBinding filter;

    public final LinearLayout filterContainer;

    /**
     * Held as a plain View; no wider type is needed to show or hide it.
     */
    public final View filterShadow;

    public final RecyclerView list;

    public final FrameLayout listContainer;

    public final LoadingView loadingView;

    public final SwipeRefreshLayout refreshLayout;

    public final ScrollUpViewBinding scrollUpView;

    /**
     * _localFieldCount is 3 in the implementation, one for each nested binding. The views must
     * arrive in the same order as the fields they fill.
     */
    protected ShortReviewsActivityBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, ExpandableFloatingActionButton composeReviewButton,
            EmptyResultViewBinding emptyResult, FilterViewBinding filter,
            LinearLayout filterContainer, View filterShadow, RecyclerView list,
            FrameLayout listContainer, LoadingView loadingView, SwipeRefreshLayout refreshLayout,
            ScrollUpViewBinding scrollUpView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeReviewButton = composeReviewButton;
        this.emptyResult = emptyResult;
        // Each of the three nested bindings gets this call. Without it, a nested binding's rebind
        // requests would not pass through this parent.
        setContainedBinding(this.emptyResult);
        this.filter = filter;
        setContainedBinding(this.filter);
        this.filterContainer = filterContainer;
        this.filterShadow = filterShadow;
        this.list = list;
        this.listContainer = listContainer;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.scrollUpView = scrollUpView;
        setContainedBinding(this.scrollUpView);
    }

    /**
     * root gives the layout params and is attached to only when attachToRoot is true.
     */
    public static ShortReviewsActivityBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ShortReviewsActivityBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ShortReviewsActivityBinding) DataBindingUtil.inflate(inflater, 2131493092, root, attachToRoot, bindingComponent);
    }

    /**
     * The tree is inflated with no parent and stays detached.
     */
    public static ShortReviewsActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ShortReviewsActivityBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        return (ShortReviewsActivityBinding) DataBindingUtil.inflate(inflater, 2131493092, null, false, bindingComponent);
    }

    public static ShortReviewsActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from the same layout id, and casts the binding found for it to
     * this type.
     */
    public static ShortReviewsActivityBinding bind(View view,
            DataBindingComponent bindingComponent) {
        return (ShortReviewsActivityBinding)bind(bindingComponent, view, 2131493092);
    }
}
