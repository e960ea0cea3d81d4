/*
 * Exposes the subscription item's logo image and three text views as typed fields, plus static
 * factories that produce the binding. The inflate overloads build the layout, optionally under a
 * parent and with a given DataBindingComponent. The bind overloads wrap a view that already
 * exists. Each route hands this layout's id to DataBindingUtil and casts the result, and the
 * subclass constructor supplies the four views found by id.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of subscription_item that carry ids.
 */
public abstract class SubscriptionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView searchParams;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unreadCount;

  /**
   * Parameter order is logo, searchParams, title, unreadCount; callers must pass views in this
   * order whatever slots they occupy.
   */
  protected SubscriptionItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView logo,
      TextView searchParams,
      TextView title,
      TextView unreadCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.searchParams = searchParams;
    this.title = title;
    this.unreadCount = unreadCount;
  }

  @NonNull
  public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is false, root only supplies layout parameters and the returned root stays
    // detached. The cast relies on this layout id producing a binding of this type.
    return (SubscriptionItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.subscription_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes null and false, so nothing is attached and no parent layout parameters apply.
    return (SubscriptionItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.subscription_item, null, false, bindingComponent);
  }

  public static SubscriptionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SubscriptionItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (SubscriptionItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.subscription_item);
  }
}
