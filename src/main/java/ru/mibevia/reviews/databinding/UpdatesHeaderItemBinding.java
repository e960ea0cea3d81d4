/*
 * Declares the binding type for the updates header layout, exposing three views: the header
 * LinearLayout and the info and title TextViews. Callers obtain an instance through the static
 * inflate or bind methods. Overloads without a DataBindingComponent substitute
 * DataBindingUtil.getDefaultComponent() and delegate to the overload that takes one, which hands
 * the layout's resource id to DataBindingUtil. The concrete subclass casts mapped views into the
 * constructor's parameters in the order header, info, title, so that order must match its slots.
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

public abstract class UpdatesHeaderItemBinding extends ViewDataBinding {
  /**
   * All three fields are final and non-null; UpdatesHeaderItemBindingImpl fills header, info and
   * title from slots 3, 2 and 1 of its bindings array.
   */
  @NonNull
  public final android.widget.LinearLayout header;
  @NonNull
  public final android.widget.TextView info;
  @NonNull
  public final android.widget.TextView title;

  protected UpdatesHeaderItemBinding(final DataBindingComponent _bindingComponent, final View _root,
                                     final int _localFieldCount,
                                     final LinearLayout header,
                                     final TextView info,
                                     final TextView title) {
    // _localFieldCount is how many observable fields the subclass tracks, and the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.info = info;
    this.title = title;
  }

  @NonNull
  public static UpdatesHeaderItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                 @Nullable final ViewGroup root,
                                                 final boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; a null root gives the view none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatesHeaderItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                 @Nullable final ViewGroup root,
                                                 final boolean attachToRoot,
                                                 @Nullable final DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(
        inflater, com.norlavia.android.feedback.R.layout.updates_header_item, root, attachToRoot, bindingComponent
    );
  }

  @NonNull
  public static UpdatesHeaderItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatesHeaderItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                 @Nullable final DataBindingComponent bindingComponent) {
    // A null parent and attachToRoot false leave the inflated view detached and without parent
    // layout params.
    return (UpdatesHeaderItemBinding) DataBindingUtil.inflate(
        inflater, com.norlavia.android.feedback.R.layout.updates_header_item, null, false, bindingComponent
    );
  }

  @NonNull
  public static UpdatesHeaderItemBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatesHeaderItemBinding bind(@NonNull final View view,
                                              @Nullable final DataBindingComponent bindingComponent) {
    // Expects the root view of an updates_header_item layout and casts the binding looked up for
    // it to this type.
    return (UpdatesHeaderItemBinding) bind(
        bindingComponent, view, com.norlavia.android.feedback.R.layout.updates_header_item
    );
  }
}
