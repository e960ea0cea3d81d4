/*
 * Typed access to empty_result_view: the container, its message text and the reset filter button
 * are final public fields, stored once by the constructor from views a subclass supplies. Static
 * inflate overloads create the tree from a LayoutInflater, and bind overloads wrap an existing
 * one. Overloads without a DataBindingComponent take DataBindingUtil's default and forward to the
 * full forms, which pass this layout's id and cast the result.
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

/**
 * Views of empty_result_view that carry ids.
 */
public abstract class EmptyResultViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyResultContainer;

  @NonNull
  public final TextView emptyResultText;

  @NonNull
  public final TextView resetFilterButton;

  /**
   * Parameters follow field-name order, not layout order, so a subclass must pass its views in
   * that order.
   */
  protected EmptyResultViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyResultContainer,
      TextView emptyResultText,
      TextView resetFilterButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyResultContainer = emptyResultContainer;
    this.emptyResultText = emptyResultText;
    this.resetFilterButton = resetFilterButton;
  }

  @NonNull
  public static EmptyResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, when given, provides layout params; attachToRoot true adds the tree to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmptyResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (EmptyResultViewBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.empty_result_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EmptyResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmptyResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // There is no parent, so the root comes back detached.
    return (EmptyResultViewBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.empty_result_view, null, false, bindingComponent);
  }

  public static EmptyResultViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from empty_result_view.
   */
  public static EmptyResultViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (EmptyResultViewBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.empty_result_view);
  }
}
