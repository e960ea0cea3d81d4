/*
 * Exposes the id-bound views of the activity_firm_select layout: a toolbar, a firm list, a search
 * results list, a search placeholder layout, and a show button with its loader and frame. Static
 * factories inflate the layout or attach to an existing tree. Each factory delegates to
 * DataBindingUtil, which returns the concrete subclass cast to this type. The fields are final and
 * set only through the protected constructor.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.archy.widget.container.TouchyRecyclerView;

public abstract class ActivityFirmSelectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView firmList;

  @NonNull
  public final LinearLayout searchNullPlaceholder;

  /**
   * Typed as TouchyRecyclerView rather than RecyclerView, so the layout must declare that class or
   * the cast in the subclass fails.
   */
  @NonNull
  public final TouchyRecyclerView searchResults;

  @NonNull
  public final Button showButton;

  @NonNull
  public final ProgressBar showButtonLoader;

  @NonNull
  public final FrameLayout showButtonRoot;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameter order differs from the id slot order; the subclass maps slots to parameters
   * explicitly, so reordering parameters here needs the matching change there.
   */
  protected ActivityFirmSelectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView firmList, LinearLayout searchNullPlaceholder, TouchyRecyclerView searchResults,
      Button showButton, ProgressBar showButtonLoader, FrameLayout showButtonRoot, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firmList = firmList;
    this.searchNullPlaceholder = searchNullPlaceholder;
    this.searchResults = searchResults;
    this.showButton = showButton;
    this.showButtonLoader = showButtonLoader;
    this.showButtonRoot = showButtonRoot;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityFirmSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the four-argument form, using the component from DataBindingUtil.getDefaultComponent(). The view
    // is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFirmSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters.
    return (ActivityFirmSelectBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.activity_firm_select, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityFirmSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFirmSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the returned root has no layout parameters until it is added somewhere.
    return (ActivityFirmSelectBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.activity_firm_select, null, false, bindingComponent);
  }

  public static ActivityFirmSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFirmSelectBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an activity_firm_select layout for the cast to hold.
    return (ActivityFirmSelectBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.activity_firm_select);
  }
}
