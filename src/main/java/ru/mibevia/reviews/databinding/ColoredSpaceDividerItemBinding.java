/*
 * Gives typed access to the colored_space_divider_item layout through static factories: inflate
 * builds the view tree from a LayoutInflater, and bind wraps a tree that already exists. The
 * shorter overloads supply DataBindingUtil's default component and forward to the full forms. The
 * full forms pass this layout's id to the library and cast the returned binding to this type. The
 * layout exposes no views by id, so the class adds no fields.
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
 * Views of colored_space_divider_item that carry ids.
 */
public abstract class ColoredSpaceDividerItemBinding extends ViewDataBinding {
  /**
   * The local field count sizes the superclass's table of observed fields; the subclass shown
   * passes zero.
   */
  protected ColoredSpaceDividerItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ColoredSpaceDividerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ColoredSpaceDividerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ColoredSpaceDividerItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.colored_space_divider_item, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so the root comes back detached and its layout_ attributes are not
   * applied until the caller adds it to a container.
   */
  @NonNull
  public static ColoredSpaceDividerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ColoredSpaceDividerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ColoredSpaceDividerItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.colored_space_divider_item, null, false, bindingComponent);
  }

  public static ColoredSpaceDividerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from colored_space_divider_item, because the cast assumes the library
   * picked this layout's binding class.
   */
  public static ColoredSpaceDividerItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ColoredSpaceDividerItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.colored_space_divider_item);
  }
}
