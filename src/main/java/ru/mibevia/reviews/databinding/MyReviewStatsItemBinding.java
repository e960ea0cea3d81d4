/*
 * Holds typed references to the views of the review stats layout and offers static factories that
 * inflate R.layout.my_review_stats_item or attach to an existing view. The layout has three count
 * groups, each a LinearLayout root with a count TextView: comments, favorites and views. The
 * comments and views groups also carry a second text. All of them sit inside reviewStatsContainer.
 * Each factory casts the result of DataBindingUtil to this abstract type.
 * MyReviewStatsItemBindingImpl fills the final fields once through the protected constructor.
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

import ru.mibevia.reviews.R;

public abstract class MyReviewStatsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView commentsCount;

  @NonNull
  public final LinearLayout commentsCountRoot;

  @NonNull
  public final TextView commentsCountText;

  @NonNull
  public final TextView favoritesCount;

  @NonNull
  public final LinearLayout favoritesCountRoot;

  /**
   * The layout's root view: MyReviewStatsItemBindingImpl fills this field from slot 0.
   */
  @NonNull
  public final LinearLayout reviewStatsContainer;

  @NonNull
  public final TextView viewsCount;

  @NonNull
  public final LinearLayout viewsCountRoot;

  @NonNull
  public final TextView viewsCountText;

  /**
   * Five parameters are TextView and four are LinearLayout, so the subclass must keep this order
   * exactly. Swapped arguments of the same type compile but bind the wrong view.
   */
  protected MyReviewStatsItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView commentsCount, LinearLayout commentsCountRoot, TextView commentsCountText,
      TextView favoritesCount, LinearLayout favoritesCountRoot, LinearLayout reviewStatsContainer,
      TextView viewsCount, LinearLayout viewsCountRoot, TextView viewsCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentsCount = commentsCount;
    this.commentsCountRoot = commentsCountRoot;
    this.commentsCountText = commentsCountText;
    this.favoritesCount = favoritesCount;
    this.favoritesCountRoot = favoritesCountRoot;
    this.reviewStatsContainer = reviewStatsContainer;
    this.viewsCount = viewsCount;
    this.viewsCountRoot = viewsCountRoot;
    this.viewsCountText = viewsCountText;
  }

  /**
   * Delegates with the default component. attachToRoot decides whether the tree is added to root
   * or root only supplies layout parameters.
   */
  @NonNull
  public static MyReviewStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on DataBindingUtil mapping R.layout.my_review_stats_item to a subclass of this
   * type.
   */
  @NonNull
  public static MyReviewStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (MyReviewStatsItemBinding)DataBindingUtil.inflate(inflater, R.layout.my_review_stats_item, root, attachToRoot, bindingComponent);
  }

  /**
   * Same as the two-argument overload below, using the default component.
   */
  @NonNull
  public static MyReviewStatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the caller must attach the root view afterwards.
   */
  @NonNull
  public static MyReviewStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (MyReviewStatsItemBinding)DataBindingUtil.inflate(inflater, R.layout.my_review_stats_item, null, false, bindingComponent);
  }

  /**
   * Uses the default component.
   */
  public static MyReviewStatsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must have been inflated from R.layout.my_review_stats_item, since the layout id is
   * fixed and the result is cast to this type.
   */
  public static MyReviewStatsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (MyReviewStatsItemBinding)bind(bindingComponent, view, R.layout.my_review_stats_item);
  }
}
