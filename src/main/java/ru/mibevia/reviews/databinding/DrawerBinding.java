/*
 * Typed handle to the drawer layout, exposing seven views as final public fields: the login and
 * logout entries, the subscriptions section, the login and user id texts, the info block and the
 * profile layout. The constructor stores them once from views found by the subclass, so they are
 * ready as soon as inflate or bind returns. Static inflate overloads build the tree from a
 * LayoutInflater, and bind overloads wrap an existing tree. Overloads without a component use
 * DataBindingUtil's default.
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
 * Views of drawer that carry ids.
 */
public abstract class DrawerBinding extends ViewDataBinding {
  @NonNull
  public final TextView drawerLogin;

  @NonNull
  public final TextView drawerLogout;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TextView login;

  /**
   * The subclass fills this from slot 0, so it is the root of the inflated tree.
   */
  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final TextView sectionSubscriptions;

  @NonNull
  public final TextView userId;

  /**
   * Views come ordered by field name, not by layout position; the subclass supplies slots 4, 5, 3,
   * 1, 0, 6 and 2, in that order.
   */
  protected DrawerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView drawerLogin,
      TextView drawerLogout,
      LinearLayout info,
      TextView login,
      LinearLayout profileLayout,
      TextView sectionSubscriptions,
      TextView userId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLogin = drawerLogin;
    this.drawerLogout = drawerLogout;
    this.info = info;
    this.login = login;
    this.profileLayout = profileLayout;
    this.sectionSubscriptions = sectionSubscriptions;
    this.userId = userId;
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (DrawerBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.drawer, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates detached; the caller adds getRoot() to a container.
   */
  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (DrawerBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.drawer, null, false, bindingComponent);
  }

  public static DrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DrawerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (DrawerBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.drawer);
  }
}
