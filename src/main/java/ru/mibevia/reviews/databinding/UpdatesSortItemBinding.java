/*
 * Declares the binding type for the updates sort item layout, exposing its ChoiceSelector as
 * choiceSelector. Callers obtain an instance through the static inflate and bind methods. Each
 * overload without a DataBindingComponent supplies DataBindingUtil.getDefaultComponent() and
 * delegates to the overload that takes one, which gives the layout's resource id to
 * DataBindingUtil. The concrete subclass passes slot 0, the layout root, as the selector.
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

import ru.mibevia.reviews.core.widget.ChoiceSelector;

public abstract class UpdatesSortItemBinding extends ViewDataBinding {
  /**
   * Final and non-null; in UpdatesSortItemBindingImpl getRoot() returns this same ChoiceSelector.
   */
  @NonNull
  public final ChoiceSelector choiceSelector;

  protected UpdatesSortItemBinding(final DataBindingComponent _bindingComponent, final View _root,
                                   final int _localFieldCount,
                                   final ChoiceSelector choiceSelector) {
    // UpdatesSortItemBindingImpl passes 0 here, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.choiceSelector = choiceSelector;
  }

  @NonNull
  public static UpdatesSortItemBinding inflate(@NonNull final LayoutInflater inflater,
                                               @Nullable final ViewGroup root,
                                               final boolean attachToRoot) {
    // When attachToRoot is false, root only contributes layout params; a null root contributes
    // none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatesSortItemBinding inflate(@NonNull final LayoutInflater inflater,
                                               @Nullable final ViewGroup root,
                                               final boolean attachToRoot,
                                               @Nullable final DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(
        inflater, com.norlavia.android.feedback.R.layout.updates_sort_item, root, attachToRoot, bindingComponent
    );
  }

  @NonNull
  public static UpdatesSortItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatesSortItemBinding inflate(@NonNull final LayoutInflater inflater,
                                               @Nullable final DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the view is detached and has no parent layout params.
    return (UpdatesSortItemBinding) DataBindingUtil.inflate(
        inflater, com.norlavia.android.feedback.R.layout.updates_sort_item, null, false, bindingComponent
    );
  }

  @NonNull
  public static UpdatesSortItemBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatesSortItemBinding bind(@NonNull final View view,
                                            @Nullable final DataBindingComponent bindingComponent) {
    // The view must be the root of an updates_sort_item layout; the binding found for it is cast
    // to this type.
    return (UpdatesSortItemBinding) bind(
        bindingComponent, view, com.norlavia.android.feedback.R.layout.updates_sort_item
    );
  }
}
