/*
 * Typed wrapper for embedded_webview_fragment, which exposes no views by id. Static inflate
 * overloads build the tree from a LayoutInflater, and bind overloads wrap an existing tree.
 * Overloads without a DataBindingComponent read DataBindingUtil's default and delegate to the full
 * forms, which pass this layout's id and cast the result.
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
 * Views of embedded_webview_fragment that carry ids.
 */
public abstract class EmbeddedWebviewFragmentBinding extends ViewDataBinding {
  /**
   * Only the superclass state is set; the subclass passes a local field count of zero.
   */
  protected EmbeddedWebviewFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EmbeddedWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both full overloads return whatever the library builds for this id, cast to this type.
   */
  @NonNull
  public static EmbeddedWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (EmbeddedWebviewFragmentBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.embedded_webview_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EmbeddedWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmbeddedWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (EmbeddedWebviewFragmentBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.embedded_webview_fragment, null, false, bindingComponent);
  }

  public static EmbeddedWebviewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must have been inflated from embedded_webview_fragment.
   */
  public static EmbeddedWebviewFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (EmbeddedWebviewFragmentBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.embedded_webview_fragment);
  }
}
