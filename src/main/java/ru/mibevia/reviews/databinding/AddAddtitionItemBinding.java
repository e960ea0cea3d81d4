/*
 * A typed handle on the add_addtition_item layout. No view in it carries an id, so the handle has
 * no view fields. The inflate overloads all end in DataBindingUtil.inflate with this layout id,
 * using the default component when none is given. bind wraps a view that was already inflated from
 * the layout.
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

/**
 * Views of add_addtition_item that carry ids.
 */
public abstract class AddAddtitionItemBinding extends ViewDataBinding {
  /**
   * Takes only the base arguments, because no views with ids have to be passed in.
   */
  protected AddAddtitionItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AddAddtitionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddAddtitionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters. The cast assumes this
    // layout's binding is of this type.
    return (AddAddtitionItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.add_addtition_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AddAddtitionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddAddtitionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent: the view is returned unattached and gets no layout parameters from a container.
    return (AddAddtitionItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.add_addtition_item, null, false, bindingComponent);
  }

  public static AddAddtitionItemBinding bind(@NonNull View view) {
    // Delegates to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AddAddtitionItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated add_addtition_item.
    return (AddAddtitionItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.add_addtition_item);
  }
}
