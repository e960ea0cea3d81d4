/*
 * Declares the binding type for the updates section item layout, whose only exposed view is the
 * title TextView. Callers obtain instances through the static inflate and bind methods. Overloads
 * lacking a DataBindingComponent fill in DataBindingUtil.getDefaultComponent() and forward to the
 * overload that takes one, which passes the layout's resource id to DataBindingUtil.
 * UpdatesSectionItemBindingImpl supplies title from slot 0, which is also the layout's root.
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

public abstract class UpdatesSectionItemBinding extends ViewDataBinding {
  /**
   * Final and non-null; in UpdatesSectionItemBindingImpl this is the root view, so getRoot() and
   * title refer to the same TextView.
   */
  @NonNull
  public final android.widget.TextView title;

  protected UpdatesSectionItemBinding(final DataBindingComponent _bindingComponent, final View _root,
                                      final int _localFieldCount, final TextView title) {
    // The subclass passes 0 for _localFieldCount, so no observable fields are registered.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static UpdatesSectionItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                  @Nullable final ViewGroup root,
                                                  final boolean attachToRoot) {
    // With attachToRoot true the result is added to root; with false, root is used only for layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatesSectionItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                  @Nullable final ViewGroup root,
                                                  final boolean attachToRoot,
                                                  @Nullable final DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(
        inflater, com.norlavia.android.feedback.R.layout.updates_section_item, root, attachToRoot,
        bindingComponent
    );
  }

  @NonNull
  public static UpdatesSectionItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatesSectionItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                  @Nullable final DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the view is neither attached nor given parent
    // layout params.
    return (UpdatesSectionItemBinding) DataBindingUtil.inflate(
        inflater, com.norlavia.android.feedback.R.layout.updates_section_item, null, false, bindingComponent
    );
  }

  @NonNull
  public static UpdatesSectionItemBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatesSectionItemBinding bind(@NonNull final View view,
                                               @Nullable final DataBindingComponent bindingComponent) {
    // Expects the root of an updates_section_item layout and casts the binding found for it.
    return (UpdatesSectionItemBinding) bind(
        bindingComponent, view, com.norlavia.android.feedback.R.layout.updates_section_item
    );
  }
}
