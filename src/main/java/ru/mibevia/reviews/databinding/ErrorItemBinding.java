/*
 * Gives typed access to the single TextView of an error row and the ways to create that binding.
 * The inflate overloads build a new view tree, and the bind overloads attach to a view that is
 * already inflated. Overloads without a DataBindingComponent pass in the library default and
 * delegate to the ones that take one. Every path therefore ends in a single library call that
 * carries the same integer constant.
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

public abstract class ErrorItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  protected ErrorItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                             TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static ErrorItemBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ErrorItemBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup root, boolean attachToRoot,
                                         @Nullable DataBindingComponent component) {
    // Keep this constant equal to the one used in the other inflate and bind calls; if the library
    // returned a binding of another class, the cast here would throw at runtime.
    return (ErrorItemBinding)DataBindingUtil.inflate(inflater, 2131492959, root, attachToRoot, component);
  }

  @NonNull
  public static ErrorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ErrorItemBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the view tree comes back detached, so the caller
    // must add getRoot() to a parent itself.
    return (ErrorItemBinding)DataBindingUtil.inflate(inflater, 2131492959, null, false, component);
  }

  public static ErrorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ErrorItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Uses the same constant as the inflate overloads, so that binding an existing view and
    // inflating a new one give the same binding class.
    return (ErrorItemBinding)bind(component, view, 2131492959);
  }
}
