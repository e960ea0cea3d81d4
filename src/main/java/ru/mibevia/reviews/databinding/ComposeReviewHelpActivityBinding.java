/*
 * Declares the binding type for a layout whose one referenced view is a LinearShadowContainer,
 * with static factories that inflate that layout or wrap a view already inflated from it. Each
 * overload ends in DataBindingUtil, using the default component unless one is supplied, and then
 * casts the result to this type.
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

import com.norlavia.android.archy.widget.container.LinearShadowContainer;

public abstract class ComposeReviewHelpActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearShadowContainer mainContainer;

  /**
   * The subclass passes in the container it found; the field is final, so the binding stays tied
   * to one inflated tree.
   */
  protected ComposeReviewHelpActivityBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, LinearShadowContainer mainContainer) {
    super(bindingComponent, root, localFieldCount);
    this.mainContainer = mainContainer;
  }

  @NonNull
  public static ComposeReviewHelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComposeReviewHelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Each inflate and bind overload repeats this layout id, and they must match for the cast to
    // hold.
    return (ComposeReviewHelpActivityBinding)DataBindingUtil.inflate(inflater, 2131492913, root, attachToRoot, component);
  }

  @NonNull
  public static ComposeReviewHelpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComposeReviewHelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent and without attaching, so placing the root view is left to the
    // caller.
    return (ComposeReviewHelpActivityBinding)DataBindingUtil.inflate(inflater, 2131492913, null, false, component);
  }

  public static ComposeReviewHelpActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ComposeReviewHelpActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Attaches to an existing view instead of inflating one; that view must come from the same
    // layout.
    return (ComposeReviewHelpActivityBinding)bind(component, view, 2131492913);
  }
}
