/*
 * Declares the binding type for the review-text screen layout: thirteen final view references and
 * static factories that inflate the layout or attach to a view inflated from it. The references
 * include the copy-paste edit field, the toolbar, the help text, the loading view and the photo
 * list. Every overload reaches DataBindingUtil, with the default component when none is given, and
 * casts the result to this type. The subclass constructor fills the references by position.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.archy.widget.container.LinearShadowContainer;
import com.norlavia.android.archy.widget.loading.LoadingView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.mibevia.reviews.core.utils.edittext.CopyPasteLineHeightEditText;

/**
 * References are final and set once, so one binding always refers to one inflated view tree.
 */
public abstract class ComposeReviewTextActivityBinding extends ViewDataBinding {
  @NonNull
  public final CopyPasteLineHeightEditText etText;

  @NonNull
  public final FloatingActionButton fabCamera;

  @NonNull
  public final LinearLayout fabContainer;

  @NonNull
  public final FloatingActionButton fabGallery;

  @NonNull
  public final FloatingActionButton fabMedia;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LinearShadowContainer mainContainer;

  @NonNull
  public final NestedScrollView mainScroll;

  @NonNull
  public final FrameLayout reviewTextFooter;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final FrameLayout subContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHelp;

  /**
   * Order alone ties arguments to fields; three FloatingActionButton and two FrameLayout
   * parameters share types, so reordering them at a call site compiles yet swaps views such as
   * reviewTextFooter and subContainer.
   */
  protected ComposeReviewTextActivityBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, CopyPasteLineHeightEditText etText, FloatingActionButton fabCamera,
      LinearLayout fabContainer, FloatingActionButton fabGallery, FloatingActionButton fabMedia,
      LoadingView loadingView, LinearShadowContainer mainContainer, NestedScrollView mainScroll,
      FrameLayout reviewTextFooter, RecyclerView rvPhotos, FrameLayout subContainer,
      Toolbar toolbar, TextView tvHelp) {
    super(bindingComponent, root, localFieldCount);
    this.etText = etText;
    this.fabCamera = fabCamera;
    this.fabContainer = fabContainer;
    this.fabGallery = fabGallery;
    this.fabMedia = fabMedia;
    this.loadingView = loadingView;
    this.mainContainer = mainContainer;
    this.mainScroll = mainScroll;
    this.reviewTextFooter = reviewTextFooter;
    this.rvPhotos = rvPhotos;
    this.subContainer = subContainer;
    this.toolbar = toolbar;
    this.tvHelp = tvHelp;
  }

  @NonNull
  public static ComposeReviewTextActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so both forms reach a single inflate call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComposeReviewTextActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // This layout id is repeated in every inflate and bind overload; if it maps to another binding
    // class, the cast throws ClassCastException.
    return (ComposeReviewTextActivityBinding)DataBindingUtil.inflate(inflater, 2131492914, root, attachToRoot, component);
  }

  @NonNull
  public static ComposeReviewTextActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, which inflates with no parent and attachToRoot false, so
    // the caller must place the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComposeReviewTextActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ComposeReviewTextActivityBinding)DataBindingUtil.inflate(inflater, 2131492914, null, false, component);
  }

  public static ComposeReviewTextActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ComposeReviewTextActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an already inflated view; it must come from the same layout id or the cast fails.
    return (ComposeReviewTextActivityBinding)bind(component, view, 2131492914);
  }
}
