/*
 * Exposes the three id-carrying views of updates_content_item, a LinearLayout named content and
 * two TextViews named details and text. Instances are built by inflating that layout or by binding
 * an existing root. Every overload without an explicit DataBindingComponent passes
 * DataBindingUtil's default one to its fuller sibling. Inflation and binding each end in a single
 * DataBindingUtil call keyed by this layout's id, whose result is cast to this abstract type.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of updates_content_item that carry ids.
 */
public abstract class UpdatesContentItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView text;

  /**
   * Views arrive in the order content, details, text; the subclass must pass them in exactly this
   * order, since all three are positional and the two TextViews share a type, so a swap would
   * still compile.
   */
  protected UpdatesContentItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout content,
      TextView details,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.details = details;
    this.text = text;
  }

  @NonNull
  public static UpdatesContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatesContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (UpdatesContentItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.updates_content_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static UpdatesContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatesContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (UpdatesContentItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.updates_content_item, null, false, bindingComponent);
  }

  public static UpdatesContentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of updates_content_item for the cast to this type to hold.
   */
  public static UpdatesContentItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (UpdatesContentItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.updates_content_item);
  }
}
