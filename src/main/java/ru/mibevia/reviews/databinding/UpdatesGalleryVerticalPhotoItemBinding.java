/*
 * Declares the binding type for the vertical gallery photo item layout, exposing its single
 * SimpleDraweeView as the photo field. Callers obtain an instance through the static inflate and
 * bind methods. Each overload without a DataBindingComponent fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one, which passes
 * the layout's resource id to DataBindingUtil. UpdatesGalleryVerticalPhotoItemBindingImpl supplies
 * the photo view through the protected constructor.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class UpdatesGalleryVerticalPhotoItemBinding extends ViewDataBinding {
  /**
   * Never null once constructed; UpdatesGalleryVerticalPhotoItemBindingImpl fills it from slot 0
   * of the mapped views.
   */
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView photo;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and the subclass
   * passes 0.
   */
  protected UpdatesGalleryVerticalPhotoItemBinding(final DataBindingComponent _bindingComponent,
                                                   final View _root, final int _localFieldCount,
                                                   final SimpleDraweeView photo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photo = photo;
  }

  @NonNull
  public static UpdatesGalleryVerticalPhotoItemBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params, and a null root supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatesGalleryVerticalPhotoItemBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(
        inflater, com.norlavia.android.feedback.R.layout.updates_gallery_vertical_photo_item, root,
        attachToRoot, bindingComponent
    );
  }

  @NonNull
  public static UpdatesGalleryVerticalPhotoItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatesGalleryVerticalPhotoItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                               @Nullable final DataBindingComponent bindingComponent) {
    // Passes a null parent with attachToRoot false, so the inflated view gets no layout params
    // from a parent and is not attached anywhere.
    return (UpdatesGalleryVerticalPhotoItemBinding) DataBindingUtil.inflate(
        inflater,
        com.norlavia.android.feedback.R.layout.updates_gallery_vertical_photo_item, null, false, bindingComponent
    );
  }

  @NonNull
  public static UpdatesGalleryVerticalPhotoItemBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatesGalleryVerticalPhotoItemBinding bind(@NonNull final View view,
                                                            @Nullable final DataBindingComponent bindingComponent) {
    // The view is expected to be the root of an updates_gallery_vertical_photo_item layout, and
    // the binding found for it is cast to this type.
    return (UpdatesGalleryVerticalPhotoItemBinding) bind(
        bindingComponent, view, com.norlavia.android.feedback.R.layout.updates_gallery_vertical_photo_item
    );
  }
}
