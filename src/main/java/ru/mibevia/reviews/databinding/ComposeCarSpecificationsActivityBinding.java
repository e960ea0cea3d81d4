/*
 * Typed access to compose_car_specifications_activity: the toolbar, the car specification
 * RecyclerView and the LoadingView are final public fields, set once by the constructor from views
 * the subclass looked up. Static inflate overloads create the hierarchy from a LayoutInflater, and
 * bind overloads wrap a hierarchy that already exists. Overloads lacking a DataBindingComponent
 * take DataBindingUtil's default and forward to the full form. The constructor fills the fields
 * before the object is returned, so callers can read them as soon as inflate or bind returns.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.archy.widget.loading.LoadingView;

/**
 * Views of compose_car_specifications_activity that carry ids.
 */
public abstract class ComposeCarSpecificationsActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView carSpecificationList;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views arrive ordered by field name (list, loading view, toolbar), not by layout position; the
   * subclass maps its slots 2, 3 and 1 onto them.
   */
  protected ComposeCarSpecificationsActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView carSpecificationList,
      LoadingView loadingView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carSpecificationList = carSpecificationList;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
  }

  /**
   * A non-null root supplies layout params; attachToRoot true also adds the new tree to it.
   */
  @NonNull
  public static ComposeCarSpecificationsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComposeCarSpecificationsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ComposeCarSpecificationsActivityBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.compose_car_specifications_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ComposeCarSpecificationsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComposeCarSpecificationsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ComposeCarSpecificationsActivityBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.compose_car_specifications_activity, null, false, bindingComponent);
  }

  public static ComposeCarSpecificationsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a tree already inflated from this layout, for example an activity's content view.
   */
  public static ComposeCarSpecificationsActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ComposeCarSpecificationsActivityBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.compose_car_specifications_activity);
  }
}
