/*
 * Exposes four TextViews of the review_content_item layout, for the date, view count, text and
 * details, and offers static ways to get the binding, by inflating that layout or by binding one
 * of its root views. All inflate overloads reach DataBindingUtil with this layout's id, and the
 * result is cast to this abstract type, which the layout's concrete binding extends.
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
 * Views of review_content_item that carry ids.
 */
public abstract class ReviewContentItemBinding extends ViewDataBinding {
  /**
   * Each TextView field is set once in the constructor and stays the same object for the binding's
   * life.
   */
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView views;

  /**
   * Parameters come in field-name order, date, details, text, views, which differs from the views'
   * order in the layout; the subclass passes zero observed fields.
   */
  protected ReviewContentItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView date,
      TextView details,
      TextView text,
      TextView views) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.details = details;
    this.text = text;
    this.views = views;
  }

  @NonNull
  public static ReviewContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false the parent only gives layout params; with true the root is added to
    // it.
    return (ReviewContentItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.review_content_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ReviewContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent: the root stays unattached, with no parent layout params.
    return (ReviewContentItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.review_content_item, null, false, bindingComponent);
  }

  public static ReviewContentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ReviewContentItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view is the root of review_content_item.
    return (ReviewContentItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.review_content_item);
  }
}
