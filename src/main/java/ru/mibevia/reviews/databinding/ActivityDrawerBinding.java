/*
 * Exposes the views of the activity_drawer layout: the DrawerLayout root, a NavigationView, a
 * content frame, and the nested binding of an included drawer layout. Static factories inflate the
 * layout or bind to an existing tree through DataBindingUtil. Because drawerContent is itself a
 * binding, the constructor links it as a child, so changes in it reach this binding.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class ActivityDrawerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final NavigationView drawer;

  /**
   * This is the binding of the included layout, not a View; its own fields give access to the
   * drawer's inner views.
   */
  @NonNull
  public final DrawerBinding drawerContent;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * _localFieldCount must leave room for the child binding, which setContainedBinding registers as
   * an observed field.
   */
  protected ActivityDrawerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, NavigationView drawer, DrawerBinding drawerContent,
      DrawerLayout drawerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.drawer = drawer;
    this.drawerContent = drawerContent;
    // Without this registration, a change inside drawerContent would not mark this binding dirty;
    // it reads the field, so it must come after the assignment above.
    setContainedBinding(this.drawerContent);
    this.drawerLayout = drawerLayout;
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the view joins root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityDrawerBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.activity_drawer, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached, with no parent to supply layout parameters.
    return (ActivityDrawerBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.activity_drawer, null, false, bindingComponent);
  }

  public static ActivityDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDrawerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only for the root of an activity_drawer layout.
    return (ActivityDrawerBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.activity_drawer);
  }
}
