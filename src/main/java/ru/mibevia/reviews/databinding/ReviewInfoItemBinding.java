/*
 * Gives typed access to the two text views of review_info_item and provides the static entry
 * points that produce a binding for it. The inflate overloads build the view tree from the layout
 * and return the binding over it. bind wraps a tree that is already inflated. The overloads
 * without a component pass the default DataBindingComponent on to the one that does the work.
 * Locating the views is left to a subclass, which hands them to the protected constructor.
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
 * Views of review_info_item that carry ids.
 */
public abstract class ReviewInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorInfo;

  @NonNull
  public final TextView carParams;

  /**
   * Both views are plain TextView, so a swapped argument order would still compile and silently
   * put each view in the wrong field.
   */
  protected ReviewInfoItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView authorInfo,
      TextView carParams) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorInfo = authorInfo;
    this.carParams = carParams;
  }

  @NonNull
  public static ReviewInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ReviewInfoItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.review_info_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ReviewInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent and no attach, the root comes back detached, and the caller must add it to a
    // container.
    return (ReviewInfoItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.review_info_item, null, false, bindingComponent);
  }

  public static ReviewInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ReviewInfoItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ReviewInfoItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.review_info_item);
  }
}
