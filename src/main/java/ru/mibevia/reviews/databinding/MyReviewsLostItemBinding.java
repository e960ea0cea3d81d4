/*
 * Exposes the write-to-support text view of the my_reviews_lost_item layout and offers static
 * factories that either inflate that layout or bind a view already inflated from it. Every
 * overload ends in DataBindingUtil, which picks the concrete binding class for the layout id, and
 * the result is cast back to this type.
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
 * Views of my_reviews_lost_item that carry ids.
 */
public abstract class MyReviewsLostItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView writeToSupport;

  /**
   * Subclasses pass the view they resolved from the tree; the base constructor receives the
   * component, the root and the number of observed local fields.
   */
  protected MyReviewsLostItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView writeToSupport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.writeToSupport = writeToSupport;
  }

  @NonNull
  public static MyReviewsLostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component when the caller gives none. attachToRoot follows LayoutInflater's
    // rule: when true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyReviewsLostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (MyReviewsLostItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.my_reviews_lost_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MyReviewsLostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyReviewsLostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the XML layout parameters of the layout root are not applied, because
    // LayoutInflater ignores them without a root.
    return (MyReviewsLostItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.my_reviews_lost_item, null, false, bindingComponent);
  }

  public static MyReviewsLostItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MyReviewsLostItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (MyReviewsLostItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.my_reviews_lost_item);
  }
}
