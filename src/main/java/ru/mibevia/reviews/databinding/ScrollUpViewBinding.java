/*
 * Wraps the scroll_up_view layout and exposes its single id-carrying view, a FloatingActionButton,
 * as scrollUp. The static inflate and bind overloads differ only in whether a parent, an attach
 * flag or a DataBindingComponent is supplied. A missing component defaults to
 * DataBindingUtil.getDefaultComponent(). Every path ends in DataBindingUtil with
 * R.layout.scroll_up_view and a cast to this type.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of scroll_up_view that carry ids.
 */
public abstract class ScrollUpViewBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton scrollUp;

  /**
   * The button reference is fixed for the binding's lifetime. The subclass finds the button and
   * passes it in.
   */
  protected ScrollUpViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton scrollUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollUp = scrollUp;
  }

  @NonNull
  public static ScrollUpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScrollUpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated tree is added to root. The returned binding still
    // refers to the inflated layout's own views.
    return (ScrollUpViewBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.scroll_up_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ScrollUpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScrollUpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ScrollUpViewBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.scroll_up_view, null, false, bindingComponent);
  }

  public static ScrollUpViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ScrollUpViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ScrollUpViewBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.scroll_up_view);
  }
}
