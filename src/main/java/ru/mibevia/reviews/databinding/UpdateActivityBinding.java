/*
 * Declares the typed view references of the update_activity layout, including the included
 * scroll-up binding and a LoadingView, plus static factories that inflate or bind that layout. The
 * overloads without a DataBindingComponent delegate with the default one. Every path ends in
 * DataBindingUtil with the update_activity layout id and a cast to this type. The concrete
 * subclass finds the views and passes them to the protected constructor, which stores them and
 * registers the include as a child binding.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norlavia.android.archy.widget.loading.LoadingView;

/**
 * Views of update_activity that carry ids, and the bindings of its includes.
 */
public abstract class UpdateActivityBinding extends ViewDataBinding {
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ScrollUpViewBinding scrollUpView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresher;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView update;

  protected UpdateActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LoadingView loadingView,
      ScrollUpViewBinding scrollUpView,
      SwipeRefreshLayout swipeRefresher,
      Toolbar toolbar,
      RecyclerView update) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.scrollUpView = scrollUpView;
    // Makes this binding the include's container, so the include's rebind requests go through this
    // binding.
    setContainedBinding(this.scrollUpView);
    this.swipeRefresher = swipeRefresher;
    this.toolbar = toolbar;
    this.update = update;
  }

  @NonNull
  public static UpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the root is added to the given parent; the cast assumes the layout
    // maps to a subclass of this type.
    return (UpdateActivityBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.update_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static UpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Detached inflation: with no parent, the caller attaches the root later.
    return (UpdateActivityBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.update_activity, null, false, bindingComponent);
  }

  public static UpdateActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static UpdateActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from update_activity, looked up by that layout id.
    return (UpdateActivityBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.update_activity);
  }
}
