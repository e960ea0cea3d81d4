/*
 * Base type for the reviews_last_update_item layout binding. It exposes a LinearLayout container
 * and two TextViews, title and shortText, that the subclass passes in after locating them by id.
 * All three are final and set once. Callers create or look up an instance through the static
 * inflate and bind overloads. These use this layout's id with DataBindingUtil or ViewDataBinding,
 * cast the result to this type, and substitute the default component when none is given.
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
 * Views of reviews_last_update_item that carry ids.
 */
public abstract class ReviewsLastUpdateItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lastUpdate;

  @NonNull
  public final TextView shortText;

  @NonNull
  public final TextView title;

  protected ReviewsLastUpdateItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lastUpdate,
      TextView shortText,
      TextView title) {
    // Base setup runs first; the views are then stored in parameter order lastUpdate, shortText,
    // title.
    super(_bindingComponent, _root, _localFieldCount);
    this.lastUpdate = lastUpdate;
    this.shortText = shortText;
    this.title = title;
  }

  @NonNull
  public static ReviewsLastUpdateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewsLastUpdateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Attaches the inflated root to the parent only when attachToRoot is true; otherwise the
    // parent just shapes its layout params.
    return (ReviewsLastUpdateItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.reviews_last_update_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ReviewsLastUpdateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewsLastUpdateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without any parent, so the root is detached and carries no parent-derived layout
    // params.
    return (ReviewsLastUpdateItemBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.reviews_last_update_item, null, false, bindingComponent);
  }

  public static ReviewsLastUpdateItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ReviewsLastUpdateItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Binds an existing reviews_last_update_item tree; the layout id selects which binding the
    // base class returns.
    return (ReviewsLastUpdateItemBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.reviews_last_update_item);
  }
}
