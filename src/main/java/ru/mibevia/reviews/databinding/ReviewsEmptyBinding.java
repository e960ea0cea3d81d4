/*
 * Base type for the reviews_empty layout binding; it holds no view fields, only static factories.
 * Every factory ends in DataBindingUtil.inflate or ViewDataBinding.bind with that layout id and
 * casts the result to this type. The overloads without a DataBindingComponent fill in the default
 * component and forward, so changes to inflation belong in the overloads that take one.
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
 * Views of reviews_empty that carry ids.
 */
public abstract class ReviewsEmptyBinding extends ViewDataBinding {
  protected ReviewsEmptyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ReviewsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The parent and attachToRoot go straight to the inflater; with attachToRoot true the root is
    // added to the given parent.
    return (ReviewsEmptyBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.reviews_empty, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ReviewsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the root comes back detached and gets no
    // layout params from a parent.
    return (ReviewsEmptyBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.reviews_empty, null, false, bindingComponent);
  }

  public static ReviewsEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ReviewsEmptyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The layout id lets the base class build or return the binding for reviews_empty; the cast
    // narrows the result to this type.
    return (ReviewsEmptyBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.reviews_empty);
  }
}
