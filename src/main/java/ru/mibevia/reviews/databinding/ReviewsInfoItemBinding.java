/*
 * Base type for the reviews_info_item layout binding. It exposes an author TextView, a car
 * LinearLayout and a TwoWordView for car parameters. The subclass supplies these once after
 * finding them by id, and the final fields never change afterwards. Static inflate and bind
 * overloads pass reviews_info_item to DataBindingUtil or ViewDataBinding and cast the result. The
 * short forms fill in the default DataBindingComponent and forward.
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

import com.norlavia.android.archy.widget.form.TwoWordView;

/**
 * Views of reviews_info_item that carry ids.
 */
public abstract class ReviewsInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorInfo;

  @NonNull
  public final LinearLayout carInfo;

  /**
   * TwoWordView is used as a plain view here; the binding only holds the reference.
   */
  @NonNull
  public final TwoWordView carParams;

  protected ReviewsInfoItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView authorInfo,
      LinearLayout carInfo,
      TwoWordView carParams) {
    // The base class is set up before the three views are stored, in parameter order authorInfo,
    // carInfo, carParams.
    super(_bindingComponent, _root, _localFieldCount);
    this.authorInfo = authorInfo;
    this.carInfo = carInfo;
    this.carParams = carParams;
  }

  @NonNull
  public static ReviewsInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewsInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The given parent supplies layout params and, with attachToRoot true, also receives the
    // inflated root.
    return (ReviewsInfoItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.reviews_info_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ReviewsInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewsInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attaching: the caller gets a free-standing root and must attach it.
    return (ReviewsInfoItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.reviews_info_item, null, false, bindingComponent);
  }

  public static ReviewsInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ReviewsInfoItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Looks up or builds the binding of an already inflated reviews_info_item tree via this layout
    // id.
    return (ReviewsInfoItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.reviews_info_item);
  }
}
