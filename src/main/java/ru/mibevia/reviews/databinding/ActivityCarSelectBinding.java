/*
 * Holds typed references to the six id-bound views of the activity_car_select layout (toolbar,
 * list, empty text, and the show button with its loader and frame). It also offers static
 * factories that either inflate that layout or attach to a view tree that is already inflated.
 * Every factory ends in DataBindingUtil, which picks the concrete subclass, so callers only ever
 * see this abstract type. The fields are final and set once by the subclass constructor, so they
 * stay valid for the binding's lifetime.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityCarSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button showButton;

  @NonNull
  public final ProgressBar showButtonLoader;

  @NonNull
  public final FrameLayout showButtonRoot;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only by a subclass, which passes the views it located in the tree; _localFieldCount is
   * the number of observed slots the parent tracks, and the shown subclass passes zero.
   */
  protected ActivityCarSelectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView empty, RecyclerView list, Button showButton, ProgressBar showButtonLoader,
      FrameLayout showButtonRoot, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.list = list;
    this.showButton = showButton;
    this.showButtonLoader = showButtonLoader;
    this.showButtonRoot = showButtonRoot;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityCarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the four-argument form, using the component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing root with attachToRoot false still lets the inflater take layout parameters from root
   * without adding the view to it.
   */
  @NonNull
  public static ActivityCarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityCarSelectBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.activity_car_select, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root has no layout parameters until the caller adds
   * it somewhere.
   */
  @NonNull
  public static ActivityCarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityCarSelectBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.activity_car_select, null, false, bindingComponent);
  }

  public static ActivityCarSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of an activity_car_select layout; a view from another layout
   * cannot yield this type.
   */
  public static ActivityCarSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityCarSelectBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.activity_car_select);
  }
}
