/*
 * Holds the eight views of the my_reviews_main_item layout that carry ids (car name, photo,
 * evaluation container and text, last-additions text and the three counters) and offers static
 * factories that inflate the layout or bind an existing view. Subclasses resolve the views and
 * pass them to the protected constructor. All factory overloads funnel into DataBindingUtil with
 * this layout id and cast the result to this type.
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

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Views of my_reviews_main_item that carry ids.
 */
public abstract class MyReviewsMainItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView carName;

  @NonNull
  public final TextView commentsCount;

  @NonNull
  public final TextView evaluation;

  @NonNull
  public final LinearLayout evaluationContainer;

  @NonNull
  public final TextView favoritesCount;

  @NonNull
  public final TextView lastAdditionsText;

  /**
   * Fresco's SimpleDraweeView, which shows images loaded through Fresco.
   */
  @NonNull
  public final SimpleDraweeView photo;

  @NonNull
  public final TextView viewsCount;

  /**
   * Parameters come in alphabetical field order, not layout order. The subclass must hand each
   * view to the matching parameter, because swapping two TextViews would still compile.
   */
  protected MyReviewsMainItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView carName,
      TextView commentsCount,
      TextView evaluation,
      LinearLayout evaluationContainer,
      TextView favoritesCount,
      TextView lastAdditionsText,
      SimpleDraweeView photo,
      TextView viewsCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carName = carName;
    this.commentsCount = commentsCount;
    this.evaluation = evaluation;
    this.evaluationContainer = evaluationContainer;
    this.favoritesCount = favoritesCount;
    this.lastAdditionsText = lastAdditionsText;
    this.photo = photo;
    this.viewsCount = viewsCount;
  }

  @NonNull
  public static MyReviewsMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true, the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyReviewsMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (MyReviewsMainItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.my_reviews_main_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MyReviewsMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyReviewsMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the XML layout parameters of the layout root are not applied
    // until the view is added somewhere.
    return (MyReviewsMainItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.my_reviews_main_item, null, false, bindingComponent);
  }

  public static MyReviewsMainItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MyReviewsMainItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Binds a view already inflated from this layout; the cast assumes the view really came from
    // my_reviews_main_item.
    return (MyReviewsMainItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.my_reviews_main_item);
  }
}
