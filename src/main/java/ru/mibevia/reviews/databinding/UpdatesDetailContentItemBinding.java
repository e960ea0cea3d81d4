/*
 * Exposes the two id-carrying TextViews of updates_detail_content_item, collapse and text, and
 * creates instances by inflating that layout or binding an already inflated root. Each overload
 * without a DataBindingComponent passes DataBindingUtil's default one to its fuller sibling.
 * Inflating ends in one DataBindingUtil.inflate call and binding in one bind call, both keyed by
 * this layout's id, with the result cast to this abstract type.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of updates_detail_content_item that carry ids.
 */
public abstract class UpdatesDetailContentItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView collapse;

  @NonNull
  public final TextView text;

  /**
   * Both views are TextViews passed by position, collapse before text; swapping them at the call
   * site would still compile, so the subclass must keep this order.
   */
  protected UpdatesDetailContentItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView collapse,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapse = collapse;
    this.text = text;
  }

  @NonNull
  public static UpdatesDetailContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatesDetailContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The parent supplies the root's layout parameters; the root is added to it only when
    // attachToRoot is true.
    return (UpdatesDetailContentItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.updates_detail_content_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static UpdatesDetailContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatesDetailContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (UpdatesDetailContentItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.updates_detail_content_item, null, false, bindingComponent);
  }

  public static UpdatesDetailContentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static UpdatesDetailContentItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (UpdatesDetailContentItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.updates_detail_content_item);
  }
}
