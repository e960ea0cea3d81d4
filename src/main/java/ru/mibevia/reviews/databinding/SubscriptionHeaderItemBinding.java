/*
 * Gives typed access to the subscription header item's single TextView, plus static factories for
 * the binding. The inflate overloads create the layout, optionally under a parent and with a
 * custom DataBindingComponent; without one they fall back to DataBindingUtil's default. The bind
 * overloads wrap an existing view. All routes pass this layout's id to DataBindingUtil and cast
 * the result to this type.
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
 * Views of subscription_header_item that carry ids.
 */
public abstract class SubscriptionHeaderItemBinding extends ViewDataBinding {
  /**
   * Set once from the subclass constructor; it holds the view that the layout marks with the text
   * id.
   */
  @NonNull
  public final TextView text;

  protected SubscriptionHeaderItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static SubscriptionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (SubscriptionHeaderItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.subscription_header_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SubscriptionHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attach, so the caller decides where the returned root goes.
    return (SubscriptionHeaderItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.subscription_header_item, null, false, bindingComponent);
  }

  public static SubscriptionHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view inflated elsewhere; the cast holds only if that view came from this layout.
   */
  public static SubscriptionHeaderItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (SubscriptionHeaderItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.subscription_header_item);
  }
}
