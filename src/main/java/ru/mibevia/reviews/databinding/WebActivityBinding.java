/*
 * Declares the binding type for the web activity layout, exposing contentFrame as a FrameLayout
 * and toolbar as a plain View. Callers obtain an instance through the static inflate or bind
 * methods. Overloads without a DataBindingComponent substitute
 * DataBindingUtil.getDefaultComponent() and forward to the overload that takes one, which passes
 * the layout's resource id to DataBindingUtil. WebActivityBindingImpl fills contentFrame from slot
 * 2 and toolbar from slot 1, in that parameter order.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WebActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout contentFrame;
  /**
   * Typed only as View, so callers that need toolbar-specific methods must cast it.
   */
  @NonNull
  public final android.view.View toolbar;

  protected WebActivityBinding(final DataBindingComponent _bindingComponent, final View _root,
                               final int _localFieldCount,
                               final FrameLayout contentFrame,
                               final View toolbar) {
    // WebActivityBindingImpl passes 0, so no observable fields are registered.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull final LayoutInflater inflater,
                                           @Nullable final ViewGroup root,
                                           final boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root is used only for layout
    // params, and a null root gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull final LayoutInflater inflater,
                                           @Nullable final ViewGroup root,
                                           final boolean attachToRoot,
                                           @Nullable final DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(
        inflater, com.norlavia.android.feedback.R.layout.web_activity, root, attachToRoot, bindingComponent
    );
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull final LayoutInflater inflater,
                                           @Nullable final DataBindingComponent bindingComponent) {
    // With no parent and attachToRoot false, the inflated view is detached and lacks parent layout
    // params.
    return (WebActivityBinding) DataBindingUtil.inflate(
        inflater, com.norlavia.android.feedback.R.layout.web_activity, null, false, bindingComponent
    );
  }

  @NonNull
  public static WebActivityBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebActivityBinding bind(@NonNull final View view,
                                        @Nullable final DataBindingComponent bindingComponent) {
    // Expects the root of a web_activity layout and casts the binding found for it.
    return (WebActivityBinding) bind(bindingComponent, view, com.norlavia.android.feedback.R.layout.web_activity);
  }
}
