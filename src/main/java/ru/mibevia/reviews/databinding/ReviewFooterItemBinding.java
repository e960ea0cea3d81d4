/*
 * Exposes the comment-count TextView of the review_footer_item layout and gives static ways to get
 * its binding, by inflating the layout or by binding a view already inflated from it. Each inflate
 * overload ends in DataBindingUtil with this layout's id and casts to this abstract type, so the
 * layout's concrete binding must extend it.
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
 * Views of review_footer_item that carry ids.
 */
public abstract class ReviewFooterItemBinding extends ViewDataBinding {
  /**
   * Set once from the view with id comments_count; the field name is that id in camel case.
   */
  @NonNull
  public final TextView commentsCount;

  /**
   * The subclass passes zero observed fields, since the layout declares none.
   */
  protected ReviewFooterItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView commentsCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentsCount = commentsCount;
  }

  @NonNull
  public static ReviewFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot decides whether the root joins the parent or only takes its layout params.
    return (ReviewFooterItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.review_footer_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ReviewFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent: the root is returned unattached and without parent layout params.
    return (ReviewFooterItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.review_footer_item, null, false, bindingComponent);
  }

  public static ReviewFooterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ReviewFooterItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the view being the root of review_footer_item.
    return (ReviewFooterItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.review_footer_item);
  }
}
