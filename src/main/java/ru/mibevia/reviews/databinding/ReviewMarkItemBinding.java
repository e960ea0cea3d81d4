/*
 * Holds the param and value text views of review_mark_item and offers the static factories for
 * that layout. Inflate turns the layout into views and returns their binding, and bind attaches a
 * binding to views inflated elsewhere. Overloads without a component use DataBindingUtil's default
 * component and forward to the full form. A subclass supplies the located views through the
 * protected constructor.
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
 * Views of review_mark_item that carry ids.
 */
public abstract class ReviewMarkItemBinding extends ViewDataBinding {
  /**
   * Set once from the mapped views and never reassigned.
   */
  @NonNull
  public final TextView param;

  @NonNull
  public final TextView value;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0.
   */
  protected ReviewMarkItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView param,
      TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.param = param;
    this.value = value;
  }

  @NonNull
  public static ReviewMarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewMarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // A non-null root lets the inflated views take layout params from it, even when attachToRoot
    // is false.
    return (ReviewMarkItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.review_mark_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ReviewMarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewMarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ReviewMarkItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.review_mark_item, null, false, bindingComponent);
  }

  public static ReviewMarkItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ReviewMarkItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ReviewMarkItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.review_mark_item);
  }
}
