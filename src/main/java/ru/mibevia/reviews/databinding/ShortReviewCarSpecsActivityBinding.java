/*
 * Binding base for the short_review_car_specs_activity layout, holding its Toolbar and its
 * RecyclerView list as final fields. The static inflate overloads either take a parent and an
 * attach flag or inflate detached, and either take a DataBindingComponent or use
 * DataBindingUtil.getDefaultComponent(). bind wraps a view that is already inflated. Every path
 * ends in DataBindingUtil with this layout's resource id and a cast to the base type.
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

/**
 * Views of short_review_car_specs_activity that carry ids.
 */
public abstract class ShortReviewCarSpecsActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView shortReviewList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * shortReviewList comes before toolbar here, which matches the subclass passing slot 2 ahead of
   * slot 1.
   */
  protected ShortReviewCarSpecsActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView shortReviewList,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shortReviewList = shortReviewList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ShortReviewCarSpecsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShortReviewCarSpecsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ShortReviewCarSpecsActivityBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.short_review_car_specs_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ShortReviewCarSpecsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the two-argument overload with the default component. The returned view is
    // not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShortReviewCarSpecsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ShortReviewCarSpecsActivityBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.short_review_car_specs_activity, null, false, bindingComponent);
  }

  public static ShortReviewCarSpecsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ShortReviewCarSpecsActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Relies on the view having come from short_review_car_specs_activity, since the result is
    // cast to this type.
    return (ShortReviewCarSpecsActivityBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.short_review_car_specs_activity);
  }
}
