/*
 * Base type for the reviews_footer_item layout binding. It exposes three TextViews, for comment,
 * favourite and update counts, that the subclass supplies after locating them by id. Callers
 * obtain an instance through the static inflate or bind overloads. These pass the
 * reviews_footer_item layout id to DataBindingUtil or ViewDataBinding and cast the result to this
 * type. The fields are final and set once in the constructor, so they always point at the views of
 * the tree this binding was built from.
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

/**
 * Views of reviews_footer_item that carry ids.
 */
public abstract class ReviewsFooterItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView commentsCount;

  @NonNull
  public final TextView favoritesCount;

  @NonNull
  public final TextView updatesCount;

  protected ReviewsFooterItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView commentsCount,
      TextView favoritesCount,
      TextView updatesCount) {
    // The base constructor runs first; the three views are stored only afterwards, in parameter
    // order commentsCount, favoritesCount, updatesCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.commentsCount = commentsCount;
    this.favoritesCount = favoritesCount;
    this.updatesCount = updatesCount;
  }

  @NonNull
  public static ReviewsFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewsFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Inflates reviews_footer_item into the given parent when attachToRoot is true, otherwise only
    // uses it for layout params.
    return (ReviewsFooterItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.reviews_footer_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ReviewsFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewsFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Returns a detached root; without a parent no layout params are produced for it.
    return (ReviewsFooterItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.reviews_footer_item, null, false, bindingComponent);
  }

  public static ReviewsFooterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ReviewsFooterItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Builds or returns the binding for an already inflated view of this layout, using the layout
    // id to pick it.
    return (ReviewsFooterItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.reviews_footer_item);
  }
}
