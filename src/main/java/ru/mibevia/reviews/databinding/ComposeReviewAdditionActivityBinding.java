/*
 * Declares the binding type for the review-addition screen layout: eleven final view references
 * and static factories that either inflate the layout or attach to a view already inflated from
 * it. Every overload funnels into a single DataBindingUtil call, supplying the default component
 * when none is given, and casts the result to this type. The concrete subclass fills the
 * references by position in the constructor.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.archy.widget.container.LinearShadowContainer;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hanks.lineheightedittext.LineHeightEditText;

/**
 * The view fields are final and assigned only in the constructor, so one binding never points at
 * views from two different inflations.
 */
public abstract class ComposeReviewAdditionActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout additionFooter;

  @NonNull
  public final LineHeightEditText etText;

  @NonNull
  public final LineHeightEditText etTitle;

  @NonNull
  public final FloatingActionButton fabCamera;

  @NonNull
  public final LinearLayout fabContainer;

  @NonNull
  public final FloatingActionButton fabGallery;

  @NonNull
  public final FloatingActionButton fabMedia;

  @NonNull
  public final LinearShadowContainer mainContainer;

  @NonNull
  public final NestedScrollView mainScroll;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final FrameLayout subContainer;

  /**
   * Views are assigned purely by position, and several parameters share a type (two
   * LineHeightEditText, three FloatingActionButton, two FrameLayout), so a caller that swaps two
   * of them still compiles but wires the wrong views.
   */
  protected ComposeReviewAdditionActivityBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, FrameLayout additionFooter, LineHeightEditText etText,
      LineHeightEditText etTitle, FloatingActionButton fabCamera, LinearLayout fabContainer,
      FloatingActionButton fabGallery, FloatingActionButton fabMedia,
      LinearShadowContainer mainContainer, NestedScrollView mainScroll, RecyclerView rvPhotos,
      FrameLayout subContainer) {
    super(bindingComponent, root, localFieldCount);
    this.additionFooter = additionFooter;
    this.etText = etText;
    this.etTitle = etTitle;
    this.fabCamera = fabCamera;
    this.fabContainer = fabContainer;
    this.fabGallery = fabGallery;
    this.fabMedia = fabMedia;
    this.mainContainer = mainContainer;
    this.mainScroll = mainScroll;
    this.rvPhotos = rvPhotos;
    this.subContainer = subContainer;
  }

  @NonNull
  public static ComposeReviewAdditionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, so both paths inflate through
    // the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComposeReviewAdditionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only while this layout id maps to a subclass of this type, otherwise it
    // throws ClassCastException; the same id is repeated in every inflate and bind overload, and
    // all of them must stay equal.
    return (ComposeReviewAdditionActivityBinding)DataBindingUtil.inflate(inflater, 2131492912, root, attachToRoot, component);
  }

  @NonNull
  public static ComposeReviewAdditionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the two-argument form passes a null parent and attachToRoot false, so the
    // caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComposeReviewAdditionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ComposeReviewAdditionActivityBinding)DataBindingUtil.inflate(inflater, 2131492912, null, false, component);
  }

  public static ComposeReviewAdditionActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ComposeReviewAdditionActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an existing view rather than inflating one; the view must have been inflated from this
    // same layout id for the cast to succeed.
    return (ComposeReviewAdditionActivityBinding)bind(component, view, 2131492912);
  }
}
