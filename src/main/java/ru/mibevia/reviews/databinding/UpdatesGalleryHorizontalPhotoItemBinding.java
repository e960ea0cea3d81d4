/*
 * Exposes the two id-carrying views of updates_gallery_horizontal_photo_item, a SimpleDraweeView
 * named photo and a TextView named photoCount. Instances are created by inflating that layout or
 * by binding an already inflated root. Overloads that omit the DataBindingComponent supply
 * DataBindingUtil's default one and defer to their fuller siblings, so every path ends in a single
 * DataBindingUtil call keyed by this layout's id. The result is cast to this abstract type, so the
 * binding returned for the layout must extend it.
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

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Views of updates_gallery_horizontal_photo_item that carry ids.
 */
public abstract class UpdatesGalleryHorizontalPhotoItemBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView photo;

  @NonNull
  public final TextView photoCount;

  /**
   * The views come in the order photo, photoCount; their types differ, so a swap at the call site
   * fails to compile.
   */
  protected UpdatesGalleryHorizontalPhotoItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView photo,
      TextView photoCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photo = photo;
    this.photoCount = photoCount;
  }

  @NonNull
  public static UpdatesGalleryHorizontalPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatesGalleryHorizontalPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (UpdatesGalleryHorizontalPhotoItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.updates_gallery_horizontal_photo_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static UpdatesGalleryHorizontalPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatesGalleryHorizontalPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, returning a detached root that the caller
    // adds itself.
    return (UpdatesGalleryHorizontalPhotoItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.updates_gallery_horizontal_photo_item, null, false, bindingComponent);
  }

  public static UpdatesGalleryHorizontalPhotoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static UpdatesGalleryHorizontalPhotoItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (UpdatesGalleryHorizontalPhotoItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.updates_gallery_horizontal_photo_item);
  }
}
