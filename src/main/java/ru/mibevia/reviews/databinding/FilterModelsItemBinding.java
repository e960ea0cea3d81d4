/*
 * Gives typed access to a filter row that shows chosen models: a models TextView, a clear
 * ImageView and the RelativeLayout that holds them. Inflate overloads create the row and bind
 * overloads attach to an existing view. Overloads without a DataBindingComponent pass in the
 * library default and delegate, so every path reaches one library call with the same integer
 * constant.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FilterModelsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clear;
  @NonNull
  public final TextView models;
  @NonNull
  public final RelativeLayout selectedModels;

  /**
   * The parameter order is clear, models, selectedModels, and the subclass passes slots 3, 1 and 2
   * in that order.
   */
  protected FilterModelsItemBinding(DataBindingComponent _bindingComponent, View _root,
                                    int _localFieldCount, ImageView clear, TextView models,
                                    RelativeLayout selectedModels) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clear = clear;
    this.models = models;
    this.selectedModels = selectedModels;
  }

  @NonNull
  public static FilterModelsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterModelsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable DataBindingComponent component) {
    // Keep this constant equal across every inflate and bind call here, or the cast to
    // FilterModelsItemBinding can fail at runtime.
    return (FilterModelsItemBinding)DataBindingUtil.inflate(inflater, 2131492975, root, attachToRoot, component);
  }

  @NonNull
  public static FilterModelsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterModelsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable DataBindingComponent component) {
    // The row is inflated without a parent, so an adapter or caller must attach getRoot() itself.
    return (FilterModelsItemBinding)DataBindingUtil.inflate(inflater, 2131492975, null, false, component);
  }

  public static FilterModelsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FilterModelsItemBinding bind(@NonNull View view,
                                             @Nullable DataBindingComponent component) {
    // Uses the same constant as the inflate overloads, so binding an existing row returns the same
    // class.
    return (FilterModelsItemBinding)bind(component, view, 2131492975);
  }
}
