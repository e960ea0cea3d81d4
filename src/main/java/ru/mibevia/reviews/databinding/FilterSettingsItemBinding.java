/*
 * Gives typed access to a filter row that shows chosen settings: a settings TextView, a clear
 * ImageView and the RelativeLayout that holds them. Inflate overloads build the row and bind
 * overloads attach to a view that already exists. Overloads without a DataBindingComponent pass in
 * the library default and delegate, so each path reaches one library call carrying the same
 * integer constant.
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

public abstract class FilterSettingsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clear;
  @NonNull
  public final RelativeLayout selectedSettings;
  @NonNull
  public final TextView settings;

  /**
   * The parameters arrive in alphabetical order (clear, selectedSettings, settings), which is the
   * order a subclass must pass its slots in.
   */
  protected FilterSettingsItemBinding(DataBindingComponent _bindingComponent, View _root,
                                      int _localFieldCount, ImageView clear,
                                      RelativeLayout selectedSettings, TextView settings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clear = clear;
    this.selectedSettings = selectedSettings;
    this.settings = settings;
  }

  @NonNull
  public static FilterSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable DataBindingComponent component) {
    // This constant differs from the one in FilterModelsItemBinding. Keep it the same across this
    // class's inflate and bind calls, or the cast to FilterSettingsItemBinding can fail.
    return (FilterSettingsItemBinding)DataBindingUtil.inflate(inflater, 2131492976, root, attachToRoot, component);
  }

  @NonNull
  public static FilterSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable DataBindingComponent component) {
    // The row is inflated with no parent, so the caller must add getRoot() to a container itself.
    return (FilterSettingsItemBinding)DataBindingUtil.inflate(inflater, 2131492976, null, false, component);
  }

  public static FilterSettingsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FilterSettingsItemBinding bind(@NonNull View view,
                                               @Nullable DataBindingComponent component) {
    // Uses the same constant as the inflate overloads, so an existing view binds to the same
    // class.
    return (FilterSettingsItemBinding)bind(component, view, 2131492976);
  }
}
