/*
 * Base type for the reviews_fragment layout binding. It exposes a RecyclerView, a
 * SwipeRefreshLayout and the ScrollUpViewBinding of an included layout. The subclass supplies
 * these once from the mapped view tree, and the constructor links the include to this binding
 * before storing the last view. Static inflate and bind overloads pass the reviews_fragment layout
 * id to DataBindingUtil or ViewDataBinding and cast the result. The overloads without a component
 * forward with DataBindingUtil.getDefaultComponent.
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

/**
 * Views of reviews_fragment that carry ids, and the bindings of its includes.
 */
public abstract class ReviewsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView reviews;

  /**
   * Holds a whole child binding rather than a view, so its own views are reached through it.
   */
  @NonNull
  public final ScrollUpViewBinding scrollUpView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresher;

  protected ReviewsFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView reviews,
      ScrollUpViewBinding scrollUpView,
      SwipeRefreshLayout swipeRefresher) {
    // The local field count comes from the subclass; it is 1 there, the slot used to observe the
    // include.
    super(_bindingComponent, _root, _localFieldCount);
    this.reviews = reviews;
    this.scrollUpView = scrollUpView;
    // Marks the include as contained by this binding right after it is stored, so its rebinds are
    // coordinated through this one.
    setContainedBinding(this.scrollUpView);
    this.swipeRefresher = swipeRefresher;
  }

  @NonNull
  public static ReviewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ReviewsFragmentBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.reviews_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ReviewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Null parent and no attaching give a detached root whose layout params the caller must
    // provide.
    return (ReviewsFragmentBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.reviews_fragment, null, false, bindingComponent);
  }

  public static ReviewsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ReviewsFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Returns the binding for an already inflated reviews_fragment tree, chosen by this layout id.
    return (ReviewsFragmentBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.reviews_fragment);
  }
}
