/*
 * Holds typed references to the five TextViews of R.layout.my_reviews_addition_item and offers
 * static factories that inflate that layout or attach to an existing view. The views are a title,
 * a comments count, an update time, a mileage separator and a mileage. Each factory casts
 * DataBindingUtil's result to this abstract type. MyReviewsAdditionItemBindingImpl fills the
 * fields once through the protected constructor.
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

import ru.mibevia.reviews.R;

public abstract class MyReviewsAdditionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView commentsCount;

  @NonNull
  public final TextView mileage;

  @NonNull
  public final TextView mileageSeparator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView updateTime;

  /**
   * Every view parameter is a TextView, so the compiler cannot catch a reordered call.
   * MyReviewsAdditionItemBindingImpl passes slots 2, 5, 4, 1 and 3 in this order.
   */
  protected MyReviewsAdditionItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView commentsCount, TextView mileage, TextView mileageSeparator, TextView titleText,
      TextView updateTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentsCount = commentsCount;
    this.mileage = mileage;
    this.mileageSeparator = mileageSeparator;
    this.titleText = titleText;
    this.updateTime = updateTime;
  }

  /**
   * Delegates with the default component. attachToRoot decides whether the tree is added to root.
   */
  @NonNull
  public static MyReviewsAdditionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast depends on DataBindingUtil mapping this layout to a subclass of this type.
   */
  @NonNull
  public static MyReviewsAdditionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (MyReviewsAdditionItemBinding)DataBindingUtil.inflate(inflater, R.layout.my_reviews_addition_item, root, attachToRoot, bindingComponent);
  }

  /**
   * Same as the two-argument overload below, using the default component.
   */
  @NonNull
  public static MyReviewsAdditionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller must add the view afterwards.
   */
  @NonNull
  public static MyReviewsAdditionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (MyReviewsAdditionItemBinding)DataBindingUtil.inflate(inflater, R.layout.my_reviews_addition_item, null, false, bindingComponent);
  }

  /**
   * Uses the default component.
   */
  public static MyReviewsAdditionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from R.layout.my_reviews_addition_item, because that id is fixed here.
   */
  public static MyReviewsAdditionItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (MyReviewsAdditionItemBinding)bind(bindingComponent, view, R.layout.my_reviews_addition_item);
  }
}
