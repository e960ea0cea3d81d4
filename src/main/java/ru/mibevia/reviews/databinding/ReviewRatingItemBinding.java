/*
 * Gives typed access to the fourteen id-bearing views of review_rating_item: ten TextViews, three
 * LinearLayouts and one ProgressBar. The static inflate overloads build the layout and return its
 * binding, and bind wraps a tree inflated elsewhere. Every overload without a DataBindingComponent
 * falls back to the default one and forwards. The fields are final and are filled once by the
 * protected constructor, which a subclass calls with the views it has located.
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

/**
 * Views of review_rating_item that carry ids.
 */
public abstract class ReviewRatingItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView fives;

  @NonNull
  public final LinearLayout fivesContainer;

  @NonNull
  public final TextView mark;

  @NonNull
  public final TextView markMax;

  @NonNull
  public final TextView message;

  /**
   * The only ProgressBar among the fields; the subclass cast needs the progress id to be a
   * ProgressBar or one of its subclasses in the layout.
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * vote1 to vote5 are five separate fields rather than an array, so code that handles them alike
   * must name each one.
   */
  @NonNull
  public final TextView vote1;

  @NonNull
  public final TextView vote2;

  @NonNull
  public final TextView vote3;

  @NonNull
  public final TextView vote4;

  @NonNull
  public final TextView vote5;

  @NonNull
  public final TextView votes;

  @NonNull
  public final LinearLayout votesContainer;

  /**
   * Parameters run in alphabetical field order, not layout order. Ten of them are TextView, so
   * each position must match exactly, since a swap compiles but binds the wrong view.
   */
  protected ReviewRatingItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonsContainer,
      TextView fives,
      LinearLayout fivesContainer,
      TextView mark,
      TextView markMax,
      TextView message,
      ProgressBar progress,
      TextView vote1,
      TextView vote2,
      TextView vote3,
      TextView vote4,
      TextView vote5,
      TextView votes,
      LinearLayout votesContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsContainer = buttonsContainer;
    this.fives = fives;
    this.fivesContainer = fivesContainer;
    this.mark = mark;
    this.markMax = markMax;
    this.message = message;
    this.progress = progress;
    this.vote1 = vote1;
    this.vote2 = vote2;
    this.vote3 = vote3;
    this.vote4 = vote4;
    this.vote5 = vote5;
    this.votes = votes;
    this.votesContainer = votesContainer;
  }

  @NonNull
  public static ReviewRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ReviewRatingItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.review_rating_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ReviewRatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The result is detached, so the caller adds binding.getRoot() to a container.
    return (ReviewRatingItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.review_rating_item, null, false, bindingComponent);
  }

  public static ReviewRatingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ReviewRatingItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ReviewRatingItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.review_rating_item);
  }
}
