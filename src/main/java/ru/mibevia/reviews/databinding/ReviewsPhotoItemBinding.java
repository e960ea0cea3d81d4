/*
 * Exposes the three id-carrying views of the reviews_photo_item layout as public final fields: a
 * SimpleDraweeView, the FrameLayout around it and a rating TextView. Static inflate and bind
 * methods pass that layout resource to DataBindingUtil. Every overload that lacks a
 * DataBindingComponent fills in DataBindingUtil.getDefaultComponent() and forwards to its fuller
 * sibling, so the layout id is named in only three places. The fields are set once, in the
 * constructor, which a subclass calls after locating the views. Callers get instances only through
 * the static methods.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Views of reviews_photo_item that carry ids.
 */
public abstract class ReviewsPhotoItemBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView photo;

  @NonNull
  public final FrameLayout photoFrame;

  @NonNull
  public final TextView rating;

  /**
   * _localFieldCount goes straight to ViewDataBinding. Views are stored as given, with no null
   * check, so the subclass must pass the view it found for each id.
   */
  protected ReviewsPhotoItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView photo,
      FrameLayout photoFrame,
      TextView rating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photo = photo;
    this.photoFrame = photoFrame;
    this.rating = rating;
  }

  @NonNull
  public static ReviewsPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewsPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ReviewsPhotoItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.reviews_photo_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ReviewsPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewsPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the inflater does not resolve the top view's layout params against a
    // container, and the view comes back unattached.
    return (ReviewsPhotoItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.reviews_photo_item, null, false, bindingComponent);
  }

  public static ReviewsPhotoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ReviewsPhotoItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Uses ViewDataBinding's protected bind, which wraps a view already inflated from
    // reviews_photo_item instead of inflating a new one.
    return (ReviewsPhotoItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.reviews_photo_item);
  }
}
