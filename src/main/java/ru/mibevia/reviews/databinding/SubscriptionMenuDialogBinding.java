/*
 * Exposes the subscription menu dialog's remove and switchNotifications text views as typed
 * fields, plus static factories for the binding. The inflate overloads create the layout, with or
 * without a parent and a DataBindingComponent, and default the component through DataBindingUtil.
 * The bind overloads wrap a view that already exists. All of them resolve this layout's id through
 * DataBindingUtil and cast the result to this type.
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
 * Views of subscription_menu_dialog that carry ids.
 */
public abstract class SubscriptionMenuDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView remove;

  @NonNull
  public final TextView switchNotifications;

  /**
   * Takes remove before switchNotifications; a subclass must pass the views in that order.
   */
  protected SubscriptionMenuDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView remove,
      TextView switchNotifications) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remove = remove;
    this.switchNotifications = switchNotifications;
  }

  @NonNull
  public static SubscriptionMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // If attachToRoot is true the dialog views are added to root; otherwise root only shapes the
    // layout parameters.
    return (SubscriptionMenuDialogBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.subscription_menu_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SubscriptionMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Returns a detached root, since there is neither a parent nor an attach.
    return (SubscriptionMenuDialogBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.subscription_menu_dialog, null, false, bindingComponent);
  }

  public static SubscriptionMenuDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast succeeds only when the view was inflated from this layout.
   */
  public static SubscriptionMenuDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (SubscriptionMenuDialogBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.subscription_menu_dialog);
  }
}
