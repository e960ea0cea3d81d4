/*
 * Declares the binding type for a divider item layout whose one referenced view is divider, with
 * static factories that inflate that layout or wrap an existing view from it. All overloads funnel
 * into DataBindingUtil, supplying the default component when none is passed, and cast the result
 * to this type.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DividerItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  /**
   * divider is a plain View assigned once by the subclass, so it stays tied to one inflated tree.
   */
  protected DividerItemBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, View divider) {
    super(bindingComponent, root, localFieldCount);
    this.divider = divider;
  }

  @NonNull
  public static DividerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DividerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Every inflate and bind overload repeats this layout id, and they must agree for the cast to
    // hold.
    return (DividerItemBinding)DataBindingUtil.inflate(inflater, 2131492952, root, attachToRoot, component);
  }

  @NonNull
  public static DividerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DividerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent and without attaching the result.
    return (DividerItemBinding)DataBindingUtil.inflate(inflater, 2131492952, null, false, component);
  }

  public static DividerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DividerItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view that was already inflated from this same layout.
    return (DividerItemBinding)bind(component, view, 2131492952);
  }
}
