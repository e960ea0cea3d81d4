/*
 * Declares the typed view references of the subscriptions fragment layout and the static entry
 * points that inflate or bind it. Each inflate and bind overload either supplies the default
 * DataBindingComponent or passes the caller's one. All of them funnel into DataBindingUtil with
 * the subscriptions_fragment layout id and cast the result back to this type. The concrete
 * subclass resolves the views and calls the protected constructor, which stores them and registers
 * the included scroll-up binding as a child.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of subscriptions_fragment that carry ids, and the bindings of its includes.
 */
public abstract class SubscriptionsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final TextView reviewsSearch;

  @NonNull
  public final ScrollUpViewBinding scrollUpView;

  @NonNull
  public final RecyclerView subscriptions;

  @NonNull
  public final SwipeRefreshLayout swipeRefresher;

  protected SubscriptionsFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout empty,
      TextView reviewsSearch,
      ScrollUpViewBinding scrollUpView,
      RecyclerView subscriptions,
      SwipeRefreshLayout swipeRefresher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.reviewsSearch = reviewsSearch;
    this.scrollUpView = scrollUpView;
    // Makes this binding the include's container, so rebind requests from the include are routed
    // through this binding.
    setContainedBinding(this.scrollUpView);
    this.subscriptions = subscriptions;
    this.swipeRefresher = swipeRefresher;
  }

  @NonNull
  public static SubscriptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component held by DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes DataBindingUtil maps subscriptions_fragment to a subclass of this type.
    return (SubscriptionsFragmentBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.subscriptions_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SubscriptionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached: null parent and attachToRoot false, so the caller adds the root to a
    // container itself.
    return (SubscriptionsFragmentBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.subscriptions_fragment, null, false, bindingComponent);
  }

  public static SubscriptionsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SubscriptionsFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Wraps an already inflated view; the layout id lets the library pick the matching subclass
    // for it.
    return (SubscriptionsFragmentBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.subscriptions_fragment);
  }
}
