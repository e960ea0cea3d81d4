/*
 * A typed handle on the inflated activity_parent_select layout that exposes its toolbar and its
 * content frame. Every inflate overload ends in DataBindingUtil.inflate with this layout id, using
 * the default binding component when none is given. bind wraps a view that was already inflated
 * from the layout. A concrete subclass finds the two views and passes them to the constructor, so
 * the fields are set exactly once.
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
 * Views of activity_parent_select that carry ids.
 */
public abstract class ActivityParentSelectBinding extends ViewDataBinding {
  /**
   * Final, assigned once from the view the subclass found in the layout.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Toolbar toolbar;

  /**
   * localFieldCount is the number of observed fields the subclass tracks. The two views come from
   * the subclass after it has located them.
   */
  protected ActivityParentSelectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityParentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityParentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters. The cast assumes the binding
    // created for this layout is of this type.
    return (ActivityParentSelectBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.activity_parent_select, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityParentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityParentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // There is no parent, so the view gets no layout parameters from a container and is returned
    // unattached.
    return (ActivityParentSelectBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.activity_parent_select, null, false, bindingComponent);
  }

  public static ActivityParentSelectBinding bind(@NonNull View view) {
    // Delegates to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityParentSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated activity_parent_select. The layout id tells
    // ViewDataBinding which binding to create for it.
    return (ActivityParentSelectBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.activity_parent_select);
  }
}
