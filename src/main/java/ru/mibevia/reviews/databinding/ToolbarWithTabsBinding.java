/*
 * Provides the static entry points that inflate the toolbar_with_tabs layout or bind an existing
 * view of it, typed as this class. The layout exposes no views by id, so the type carries no
 * fields. The overloads without a DataBindingComponent use the default one, and all of them end in
 * DataBindingUtil with the same layout id.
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
 * Views of toolbar_with_tabs that carry ids.
 */
public abstract class ToolbarWithTabsBinding extends ViewDataBinding {
  protected ToolbarWithTabsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    // Passes on the local field count the subclass declares; this class adds no state of its own.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ToolbarWithTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarWithTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The result is cast to this type, so the library must map toolbar_with_tabs to a subclass of
    // it.
    return (ToolbarWithTabsBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.toolbar_with_tabs, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ToolbarWithTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarWithTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Null parent and attachToRoot false: the root comes back detached and the caller places it.
    return (ToolbarWithTabsBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.toolbar_with_tabs, null, false, bindingComponent);
  }

  public static ToolbarWithTabsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ToolbarWithTabsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Unlike inflate, this reuses a view tree built elsewhere, matched by the layout id.
    return (ToolbarWithTabsBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.toolbar_with_tabs);
  }
}
