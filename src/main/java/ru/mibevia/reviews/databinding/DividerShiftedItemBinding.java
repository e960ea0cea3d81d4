/*
 * Declares the binding type for the shifted divider item layout, exposing one View named divider.
 * It also provides static factories that inflate that layout or wrap a view from it. Each overload
 * reaches DataBindingUtil with the default component unless one is supplied, and casts the result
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

public abstract class DividerShiftedItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  /**
   * The subclass supplies divider once; the final field keeps the binding tied to a single
   * inflated tree.
   */
  protected DividerShiftedItemBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, View divider) {
    super(bindingComponent, root, localFieldCount);
    this.divider = divider;
  }

  @NonNull
  public static DividerShiftedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DividerShiftedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // This layout id is repeated in every inflate and bind overload; they must agree, or the cast
    // fails with ClassCastException.
    return (DividerShiftedItemBinding)DataBindingUtil.inflate(inflater, 2131492953, root, attachToRoot, component);
  }

  @NonNull
  public static DividerShiftedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DividerShiftedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with a null parent and attachToRoot false, so placing the root view is left to the
    // caller.
    return (DividerShiftedItemBinding)DataBindingUtil.inflate(inflater, 2131492953, null, false, component);
  }

  public static DividerShiftedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DividerShiftedItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an already inflated view instead of inflating a new one.
    return (DividerShiftedItemBinding)bind(component, view, 2131492953);
  }
}
