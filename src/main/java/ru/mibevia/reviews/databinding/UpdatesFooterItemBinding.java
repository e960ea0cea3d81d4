/*
 * Exposes the one id-carrying view of updates_footer_item, the TextView updatesCommentsCount, and
 * creates instances by inflating that layout or binding an already inflated root. The overloads
 * without a DataBindingComponent use DataBindingUtil's default one and delegate to the fuller
 * overload. Every path ends in one DataBindingUtil call keyed by this layout's id and cast to this
 * abstract type.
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
 * Views of updates_footer_item that carry ids.
 */
public abstract class UpdatesFooterItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView updatesCommentsCount;

  /**
   * The TextView is supplied by the subclass from the mapped tree and stays fixed for the
   * binding's lifetime.
   */
  protected UpdatesFooterItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView updatesCommentsCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.updatesCommentsCount = updatesCommentsCount;
  }

  @NonNull
  public static UpdatesFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only fills in the default component; parent handling is left to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatesFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (UpdatesFooterItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.updates_footer_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static UpdatesFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatesFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (UpdatesFooterItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.updates_footer_item, null, false, bindingComponent);
  }

  public static UpdatesFooterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static UpdatesFooterItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of updates_footer_item for the cast to this type to hold.
    return (UpdatesFooterItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.updates_footer_item);
  }
}
