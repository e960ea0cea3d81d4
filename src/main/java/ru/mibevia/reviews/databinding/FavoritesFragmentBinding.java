/*
 * Holds typed references to the favorites screen's views, together with the binding of an included
 * scroll-up layout, and offers inflate and bind factories. The views are the list, an empty-state
 * layout, a progress bar, a search text and a swipe-to-refresh container. Overloads without a
 * DataBindingComponent pass in the library default and delegate to the ones that take one. Each
 * path ends in a single library call carrying the same integer constant.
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

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class FavoritesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout empty;
  @NonNull
  public final RecyclerView favorites;
  @NonNull
  public final MaterialProgressBar progressBar;
  @NonNull
  public final TextView reviewsSearch;
  /**
   * This field is a nested binding rather than a view; its root view sits inside this layout.
   */
  @NonNull
  public final ScrollUpViewBinding scrollUpView;
  @NonNull
  public final SwipeRefreshLayout swipeRefresher;

  protected FavoritesFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                     LinearLayout empty, RecyclerView favorites, MaterialProgressBar progressBar,
                                     TextView reviewsSearch, ScrollUpViewBinding scrollUpView,
                                     SwipeRefreshLayout swipeRefresher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.favorites = favorites;
    this.progressBar = progressBar;
    this.reviewsSearch = reviewsSearch;
    this.scrollUpView = scrollUpView;
    // Registers this binding as the container of the nested one, so the nested binding is handled
    // as part of this binding rather than on its own.
    setContainedBinding(this.scrollUpView);
    this.swipeRefresher = swipeRefresher;
  }

  @NonNull
  public static FavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable DataBindingComponent component) {
    // Keep this constant identical across all inflate and bind calls in this class, or the cast to
    // FavoritesFragmentBinding can fail.
    return (FavoritesFragmentBinding)DataBindingUtil.inflate(inflater, 2131492960, root, attachToRoot, component);
  }

  @NonNull
  public static FavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable DataBindingComponent component) {
    // The tree is returned without a parent, so the caller must attach getRoot() itself.
    return (FavoritesFragmentBinding)DataBindingUtil.inflate(inflater, 2131492960, null, false, component);
  }

  public static FavoritesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FavoritesFragmentBinding bind(@NonNull View view,
                                              @Nullable DataBindingComponent component) {
    // Uses the same constant as the inflate overloads, so binding an existing view yields the same
    // binding class as inflating one.
    return (FavoritesFragmentBinding)bind(component, view, 2131492960);
  }
}
