/*
 * Gives typed access to the short review item layout's one id-bearing TextView, plus the static
 * ways to get a binding for it. The four inflate overloads create views from the layout, with or
 * without a parent and a DataBindingComponent. The two bind overloads wrap a view that is already
 * inflated. Every path ends in DataBindingUtil with this layout's id, and the result is cast to
 * this type.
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
 * Views of short_review_item that carry ids.
 */
public abstract class ShortReviewItemBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass found by id, and never null.
   */
  @NonNull
  public final TextView shortReviewBannerInfo;

  protected ShortReviewItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView shortReviewBannerInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shortReviewBannerInfo = shortReviewBannerInfo;
  }

  @NonNull
  public static ShortReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShortReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ShortReviewItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.short_review_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ShortReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShortReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return (ShortReviewItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.short_review_item, null, false, bindingComponent);
  }

  public static ShortReviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ShortReviewItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on this layout id producing a binding of this type.
    return (ShortReviewItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.short_review_item);
  }
}
