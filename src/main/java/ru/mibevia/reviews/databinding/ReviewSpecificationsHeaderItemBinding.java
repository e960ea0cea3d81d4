/*
 * Exposes the single header text view of review_specifications_header_item together with static
 * factories for that layout. The inflate overloads create the views from the layout and hand back
 * the binding, and bind builds a binding over a tree already inflated. Overloads without a
 * component use the default DataBindingComponent before forwarding to the full form. A subclass
 * finds the header view and passes it to the protected constructor.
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
 * Views of review_specifications_header_item that carry ids.
 */
public abstract class ReviewSpecificationsHeaderItemBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor; it is the only view reference the binding keeps
   * apart from its root.
   */
  @NonNull
  public final TextView header;

  protected ReviewSpecificationsHeaderItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
  }

  @NonNull
  public static ReviewSpecificationsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewSpecificationsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // root may be null; with a non-null root, the new views get its layout params even if
    // attachToRoot is false.
    return (ReviewSpecificationsHeaderItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.review_specifications_header_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ReviewSpecificationsHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewSpecificationsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ReviewSpecificationsHeaderItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.review_specifications_header_item, null, false, bindingComponent);
  }

  public static ReviewSpecificationsHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ReviewSpecificationsHeaderItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ReviewSpecificationsHeaderItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.review_specifications_header_item);
  }
}
