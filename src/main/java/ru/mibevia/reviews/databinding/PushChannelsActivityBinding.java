/*
 * Exposes the toolbar of the push_channels_activity layout as a typed field and offers static ways
 * to get the binding, either by inflating the layout or by attaching to a view that is already
 * inflated. Every inflate overload funnels into DataBindingUtil with this layout's resource id and
 * casts the result to this abstract type, so the concrete binding built for the layout must extend
 * it.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of push_channels_activity that carry ids.
 */
public abstract class PushChannelsActivityBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass found by id, so it stays the same
   * object for the binding's whole life.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observed fields; the
   * subclass for this layout passes zero.
   */
  protected PushChannelsActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static PushChannelsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PushChannelsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (PushChannelsActivityBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.push_channels_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PushChannelsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PushChannelsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the root is neither attached nor given parent
    // layout params; the caller must add it to a hierarchy.
    return (PushChannelsActivityBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.push_channels_activity, null, false, bindingComponent);
  }

  public static PushChannelsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PushChannelsActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the view being the root of push_channels_activity.
    return (PushChannelsActivityBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.push_channels_activity);
  }
}
