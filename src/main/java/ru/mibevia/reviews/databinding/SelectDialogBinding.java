/*
 * Binding base for the select_dialog layout, holding two NumberPicker views named min and max.
 * Inflation and binding go through DataBindingUtil with R.layout.select_dialog. The shorter
 * overloads supply the default DataBindingComponent, and where no parent is given they inflate the
 * view detached. Callers read min and max directly once they have the binding.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of select_dialog that carry ids.
 */
public abstract class SelectDialogBinding extends ViewDataBinding {
  @NonNull
  public final NumberPicker max;

  @NonNull
  public final NumberPicker min;

  /**
   * The parameter order is max, then min. The subclass passes slot 2 first and slot 1 second to
   * match, so swapping either side would exchange the two pickers.
   */
  protected SelectDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      NumberPicker max,
      NumberPicker min) {
    super(_bindingComponent, _root, _localFieldCount);
    this.max = max;
    this.min = min;
  }

  @NonNull
  public static SelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (SelectDialogBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.select_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload below, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (SelectDialogBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.select_dialog, null, false, bindingComponent);
  }

  public static SelectDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SelectDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Expects a view inflated from select_dialog; the result is cast to this type.
    return (SelectDialogBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.select_dialog);
  }
}
