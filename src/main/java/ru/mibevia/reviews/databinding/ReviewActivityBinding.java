/*
 * Exposes the views of review_activity that the code addresses: the loading view, the
 * swipe-to-refresh container, the review list and the toolbar, plus the nested binding of the
 * included scroll_up_view layout. The constructor registers that nested binding as contained,
 * which lets this binding pass lifecycle, invalidation and pending-work checks on to it. The
 * static inflate and bind overloads all resolve to DataBindingUtil with this layout's id and cast
 * to this type.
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
 * Views of review_activity that carry ids, and the bindings of its includes.
 */
public abstract class ReviewActivityBinding extends ViewDataBinding {
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView reviews;

  /**
   * A whole binding, not a view: its own views are reached through its fields, and its updates run
   * when this binding executes.
   */
  @NonNull
  public final ScrollUpViewBinding scrollUpView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount counts observed fields; the included binding is one of them, so the subclass
   * passes 1.
   */
  protected ReviewActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LoadingView loadingView,
      SwipeRefreshLayout refreshLayout,
      RecyclerView reviews,
      ScrollUpViewBinding scrollUpView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.reviews = reviews;
    this.scrollUpView = scrollUpView;
    // Must come after the assignment above, since it registers the object just stored; it makes
    // ViewDataBinding treat the include as part of this binding.
    setContainedBinding(this.scrollUpView);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ReviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ReviewActivityBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.review_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ReviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attaching: the caller places the returned root view itself.
    return (ReviewActivityBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.review_activity, null, false, bindingComponent);
  }

  public static ReviewActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ReviewActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the view being the root of review_activity.
    return (ReviewActivityBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.review_activity);
  }
}
