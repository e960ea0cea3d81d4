/*
 * Typed access to edit_item: the title text, the required text, the edit field and the additional
 * text are final public fields, filled once by the constructor. inflate overloads create the tree
 * from a LayoutInflater, and bind overloads wrap an existing one. The short forms supply
 * DataBindingUtil's default component and forward to the full forms. Callers configure the row
 * through these fields after inflate or bind returns.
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

import com.norlavia.android.archy.widget.form.DromEditTextView;

/**
 * Views of edit_item that carry ids.
 */
public abstract class EditItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView additionalText;

  @NonNull
  public final DromEditTextView edit;

  @NonNull
  public final TextView editTitle;

  @NonNull
  public final TextView required;

  /**
   * Parameters are ordered by field name; the subclass maps slots 4, 3, 1 and 2 onto them.
   */
  protected EditItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView additionalText,
      DromEditTextView edit,
      TextView editTitle,
      TextView required) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalText = additionalText;
    this.edit = edit;
    this.editTitle = editTitle;
    this.required = required;
  }

  @NonNull
  public static EditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lends layout params; with attachToRoot true, the new row is also added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (EditItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.edit_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the root's layout_ attributes are not applied.
    return (EditItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.edit_item, null, false, bindingComponent);
  }

  public static EditItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from edit_item.
   */
  public static EditItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (EditItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.edit_item);
  }
}
