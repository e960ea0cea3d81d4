/*
 * Holds typed references to the views of the rating item layout and offers static factories that
 * either inflate R.layout.my_review_rating_item or attach to a view already inflated from it. The
 * layout's views are an average-rate block, gray containers and scale views for ones through
 * fives, a bars container and a squares container, a total-marks text and a progress bar. Every
 * factory ends in DataBindingUtil.inflate or ViewDataBinding.bind and casts the result to this
 * abstract type. MyReviewRatingItemBindingImpl locates the views and passes them to the protected
 * constructor, which fills the final fields once.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mibevia.reviews.R;

public abstract class MyReviewRatingItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView averageRate;

  @NonNull
  public final LinearLayout averageRateRoot;

  @NonNull
  public final TextView averageRateText;

  @NonNull
  public final LinearLayout fivesContainerGray;

  /**
   * The scale views are typed as plain View, so callers get only View methods on them without a
   * cast.
   */
  @NonNull
  public final View fivesScale;

  @NonNull
  public final LinearLayout foursContainerGray;

  @NonNull
  public final View foursScale;

  @NonNull
  public final LinearLayout onesContainerGray;

  @NonNull
  public final View onesScale;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout ratingBarsContainer;

  @NonNull
  public final LinearLayout ratingSquaresContainer;

  @NonNull
  public final LinearLayout threesContainerGray;

  @NonNull
  public final View threesScale;

  @NonNull
  public final TextView totalMarksCount;

  @NonNull
  public final LinearLayout twosContainerGray;

  @NonNull
  public final View twosScale;

  /**
   * Arguments arrive in a fixed order that the subclass must match. Eight are LinearLayout, five
   * are View and three are TextView, so swapping two of the same type still compiles but wires the
   * wrong view into a field. _localFieldCount goes straight to ViewDataBinding; the subclass
   * passes 0.
   */
  protected MyReviewRatingItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView averageRate, LinearLayout averageRateRoot, TextView averageRateText,
      LinearLayout fivesContainerGray, View fivesScale, LinearLayout foursContainerGray,
      View foursScale, LinearLayout onesContainerGray, View onesScale, ProgressBar progress,
      LinearLayout ratingBarsContainer, LinearLayout ratingSquaresContainer,
      LinearLayout threesContainerGray, View threesScale, TextView totalMarksCount,
      LinearLayout twosContainerGray, View twosScale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.averageRate = averageRate;
    this.averageRateRoot = averageRateRoot;
    this.averageRateText = averageRateText;
    this.fivesContainerGray = fivesContainerGray;
    this.fivesScale = fivesScale;
    this.foursContainerGray = foursContainerGray;
    this.foursScale = foursScale;
    this.onesContainerGray = onesContainerGray;
    this.onesScale = onesScale;
    this.progress = progress;
    this.ratingBarsContainer = ratingBarsContainer;
    this.ratingSquaresContainer = ratingSquaresContainer;
    this.threesContainerGray = threesContainerGray;
    this.threesScale = threesScale;
    this.totalMarksCount = totalMarksCount;
    this.twosContainerGray = twosContainerGray;
    this.twosScale = twosScale;
  }

  /**
   * Delegates with the default DataBindingComponent. With attachToRoot true the inflated tree is
   * added to root; with false, root only supplies layout parameters, as in LayoutInflater.
   */
  @NonNull
  public static MyReviewRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only while DataBindingUtil maps R.layout.my_review_rating_item to a subclass of
   * this type.
   */
  @NonNull
  public static MyReviewRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (MyReviewRatingItemBinding)DataBindingUtil.inflate(inflater, R.layout.my_review_rating_item, root, attachToRoot, bindingComponent);
  }

  /**
   * Same as the two-argument overload below, using the default component.
   */
  @NonNull
  public static MyReviewRatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root's layout parameters are not
   * resolved against any parent until the caller adds the view somewhere.
   */
  @NonNull
  public static MyReviewRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (MyReviewRatingItemBinding)DataBindingUtil.inflate(inflater, R.layout.my_review_rating_item, null, false, bindingComponent);
  }

  /**
   * Wraps an existing hierarchy, using the default component.
   */
  public static MyReviewRatingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view passed in must come from R.layout.my_review_rating_item, because the layout id is
   * fixed here and the result is cast to this type.
   */
  public static MyReviewRatingItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (MyReviewRatingItemBinding)bind(bindingComponent, view, R.layout.my_review_rating_item);
  }
}
