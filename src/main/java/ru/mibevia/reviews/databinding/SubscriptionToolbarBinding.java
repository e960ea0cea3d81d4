/*
 * Gives typed access to the subscription toolbar layout's title TextView, plus the static ways to
 * get its binding. The inflate overloads create the views, optionally under a parent and with a
 * chosen DataBindingComponent; otherwise DataBindingUtil's default is used. The bind overloads
 * wrap an existing view. Every route passes this layout's id to DataBindingUtil and casts the
 * result to this type.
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
 * Views of subscription_toolbar that carry ids.
 */
public abstract class SubscriptionToolbarBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never null.
   */
  @NonNull
  public final TextView title;

  protected SubscriptionToolbarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static SubscriptionToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is false, root only supplies layout parameters. The cast relies on this
    // layout id producing a binding of this type.
    return (SubscriptionToolbarBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.subscription_toolbar, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SubscriptionToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (SubscriptionToolbarBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.subscription_toolbar, null, false, bindingComponent);
  }

  public static SubscriptionToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view inflated elsewhere; the cast holds only if that view came from this layout.
   */
  public static SubscriptionToolbarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (SubscriptionToolbarBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.subscription_toolbar);
  }
}
