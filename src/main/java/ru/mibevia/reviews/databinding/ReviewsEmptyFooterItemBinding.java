/*
 * Base type for the reviews_empty_footer_item layout binding; it has no view fields and exists
 * only to create or look up the binding. The six static methods form two chains: inflate overloads
 * reach DataBindingUtil.inflate, and bind overloads reach ViewDataBinding.bind. Each chain passes
 * this layout's id and casts the result. Overloads without a component substitute
 * DataBindingUtil.getDefaultComponent, so behaviour matches the explicit forms given that default.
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

/**
 * Views of reviews_empty_footer_item that carry ids.
 */
public abstract class ReviewsEmptyFooterItemBinding extends ViewDataBinding {
  protected ReviewsEmptyFooterItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ReviewsEmptyFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so this call and the four-argument form with that
    // default return the same kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewsEmptyFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ReviewsEmptyFooterItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.reviews_empty_footer_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ReviewsEmptyFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewsEmptyFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Null parent and attachToRoot false give an unattached root; the caller must add it to a
    // parent itself.
    return (ReviewsEmptyFooterItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.reviews_empty_footer_item, null, false, bindingComponent);
  }

  public static ReviewsEmptyFooterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ReviewsEmptyFooterItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Reuses the view's existing tree instead of inflating; the layout id tells the base class
    // which binding to return.
    return (ReviewsEmptyFooterItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.reviews_empty_footer_item);
  }
}
