/*
 * Gives typed access to the one id-carrying view of the updates_button_item layout, a Button, and
 * creates instances by inflating that layout or by binding an already inflated root. The inflate
 * and bind overloads without a DataBindingComponent fill in DataBindingUtil's default component
 * and delegate to the fuller overload. Every path therefore ends in one DataBindingUtil call keyed
 * by the same layout id, and the result is cast to this abstract type.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of updates_button_item that carry ids.
 */
public abstract class UpdatesButtonItemBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  /**
   * Receives the button already found in the inflated tree; the field is final, so it is set here
   * once and never changes.
   */
  protected UpdatesButtonItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  @NonNull
  public static UpdatesButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatesButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (UpdatesButtonItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.updates_button_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static UpdatesButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatesButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the new root comes back detached for
    // the caller to place.
    return (UpdatesButtonItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.updates_button_item, null, false, bindingComponent);
  }

  public static UpdatesButtonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static UpdatesButtonItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (UpdatesButtonItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.updates_button_item);
  }
}
