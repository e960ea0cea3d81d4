/*
 * A typed handle on the auth_activity layout that exposes its toolbar and its fragment container.
 * Every inflate overload ends in DataBindingUtil.inflate with this layout id, using the default
 * binding component when none is given. bind wraps a view that was already inflated from the
 * layout. The subclass finds the two views and passes them to the constructor, which sets each
 * field once.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of auth_activity that carry ids.
 */
public abstract class AuthActivityBinding extends ViewDataBinding {
  /**
   * Final, assigned once in the constructor from the view the subclass found.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The views arrive as fragmentContainer, then toolbar, and the subclass must keep that order.
   */
  protected AuthActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static AuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters. The cast assumes this
    // layout's binding is of this type.
    return (AuthActivityBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.auth_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent: the view is returned unattached and gets no layout parameters from a container.
    return (AuthActivityBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.auth_activity, null, false, bindingComponent);
  }

  public static AuthActivityBinding bind(@NonNull View view) {
    // Delegates to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AuthActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated auth_activity.
    return (AuthActivityBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.auth_activity);
  }
}
