/*
 * Declares the typed views of the updates_activity layout and static factories to inflate or bind
 * that layout. Those views are the scroll-up include, the refresher, the toolbar and the list.
 * Default-component overloads delegate to the explicit ones, which all call DataBindingUtil with
 * the updates_activity layout id and cast the result to this type. The concrete subclass resolves
 * the views and hands them to the protected constructor.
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

/**
 * Views of updates_activity that carry ids, and the bindings of its includes.
 */
public abstract class UpdatesActivityBinding extends ViewDataBinding {
  @NonNull
  public final ScrollUpViewBinding scrollUpView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresher;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView updates;

  protected UpdatesActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ScrollUpViewBinding scrollUpView,
      SwipeRefreshLayout swipeRefresher,
      Toolbar toolbar,
      RecyclerView updates) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollUpView = scrollUpView;
    // Makes this binding the include's container so rebind requests from the include are routed
    // here.
    setContainedBinding(this.scrollUpView);
    this.swipeRefresher = swipeRefresher;
    this.toolbar = toolbar;
    this.updates = updates;
  }

  @NonNull
  public static UpdatesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast depends on the layout mapping to a subclass of this type.
    return (UpdatesActivityBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.updates_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static UpdatesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and attachToRoot false, so the root returns unattached.
    return (UpdatesActivityBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.updates_activity, null, false, bindingComponent);
  }

  public static UpdatesActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static UpdatesActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Binds an existing view tree of updates_activity rather than inflating one.
    return (UpdatesActivityBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.updates_activity);
  }
}
