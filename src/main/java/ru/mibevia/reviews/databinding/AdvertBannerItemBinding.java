/*
 * A typed handle on the advert_banner_item layout that exposes the banner container and its two
 * text views. Every inflate overload ends in DataBindingUtil.inflate with this layout id, using
 * the default component when none is given. bind wraps a view that was already inflated from the
 * layout. The subclass passes in the views it found, so each field is set once and never changes.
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

/**
 * Views of advert_banner_item that carry ids.
 */
public abstract class AdvertBannerItemBinding extends ViewDataBinding {
  /**
   * Final, assigned once in the constructor from the view the subclass found.
   */
  @NonNull
  public final LinearLayout advertBanner;

  @NonNull
  public final TextView advertBannerInfo;

  @NonNull
  public final TextView showAdvertsLabel;

  /**
   * The three views arrive in the order advertBanner, advertBannerInfo, showAdvertsLabel, and the
   * subclass must pass them in that order.
   */
  protected AdvertBannerItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout advertBanner,
      TextView advertBannerInfo,
      TextView showAdvertsLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advertBanner = advertBanner;
    this.advertBannerInfo = advertBannerInfo;
    this.showAdvertsLabel = showAdvertsLabel;
  }

  @NonNull
  public static AdvertBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdvertBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters. The cast assumes this
    // layout's binding is of this type.
    return (AdvertBannerItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.advert_banner_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AdvertBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdvertBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent: the view is returned unattached and gets no layout parameters from a container.
    return (AdvertBannerItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.advert_banner_item, null, false, bindingComponent);
  }

  public static AdvertBannerItemBinding bind(@NonNull View view) {
    // Delegates to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdvertBannerItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated advert_banner_item.
    return (AdvertBannerItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.advert_banner_item);
  }
}
