/*
 * Holds a typed reference to the divider view of R.layout.my_reviews_divider_shifted_item and
 * offers static factories that inflate that layout or attach to an existing view. Each factory
 * casts DataBindingUtil's result to this abstract type. MyReviewsDividerShiftedItemBindingImpl
 * sets the single field through the protected constructor.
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

import ru.mibevia.reviews.R;

public abstract class MyReviewsDividerShiftedItemBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * The divider comes from slot 1 of the subclass's array. _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected MyReviewsDividerShiftedItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
  }

  /**
   * Delegates with the default component. attachToRoot decides whether the tree is added to root.
   */
  @NonNull
  public static MyReviewsDividerShiftedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast depends on DataBindingUtil mapping this layout to a subclass of this type.
   */
  @NonNull
  public static MyReviewsDividerShiftedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (MyReviewsDividerShiftedItemBinding)DataBindingUtil.inflate(inflater, R.layout.my_reviews_divider_shifted_item, root, attachToRoot, bindingComponent);
  }

  /**
   * Same as the two-argument overload below, using the default component.
   */
  @NonNull
  public static MyReviewsDividerShiftedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller attaches the view later.
   */
  @NonNull
  public static MyReviewsDividerShiftedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (MyReviewsDividerShiftedItemBinding)DataBindingUtil.inflate(inflater, R.layout.my_reviews_divider_shifted_item, null, false, bindingComponent);
  }

  /**
   * Uses the default component.
   */
  public static MyReviewsDividerShiftedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must have been inflated from R.layout.my_reviews_divider_shifted_item.
   */
  public static MyReviewsDividerShiftedItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (MyReviewsDividerShiftedItemBinding)bind(bindingComponent, view, R.layout.my_reviews_divider_shifted_item);
  }
}
