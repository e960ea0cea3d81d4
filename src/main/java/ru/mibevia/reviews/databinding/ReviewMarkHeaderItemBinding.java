/*
 * Exposes the header and mark text views and the wrapper LinearLayout of review_mark_header_item,
 * with static ways to get a binding for that layout. The inflate methods create the views from the
 * layout, while bind adopts an already inflated tree. Each overload that lacks a
 * DataBindingComponent supplies the default one and delegates. The fields are set once by the
 * protected constructor, which a subclass calls after locating the views.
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
 * Views of review_mark_header_item that carry ids.
 */
public abstract class ReviewMarkHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView header;

  @NonNull
  public final TextView mark;

  @NonNull
  public final LinearLayout wrapper;

  /**
   * Argument order must stay header, mark, wrapper, because the two TextView parameters cannot be
   * told apart by type.
   */
  protected ReviewMarkHeaderItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView header,
      TextView mark,
      LinearLayout wrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.mark = mark;
    this.wrapper = wrapper;
  }

  @NonNull
  public static ReviewMarkHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewMarkHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only while review_mark_header_item maps to a subclass of this type.
    return (ReviewMarkHeaderItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.review_mark_header_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ReviewMarkHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewMarkHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ReviewMarkHeaderItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.review_mark_header_item, null, false, bindingComponent);
  }

  public static ReviewMarkHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ReviewMarkHeaderItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view passed in should be the root of this layout, since the layout id, not the view,
    // selects the binding class.
    return (ReviewMarkHeaderItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.review_mark_header_item);
  }
}
