/*
 * Binding base for the short_review_express_estimate_activity layout. It exposes four SeekBar
 * sliders (appearance, cabin, chassis and engine), an estimate Button and a Toolbar as final
 * fields. A subclass finds the views and passes them to the protected constructor. Callers get an
 * instance from inflate, which resolves this layout through DataBindingUtil, or from bind, which
 * wraps a view already inflated from it. Overloads without a DataBindingComponent forward with
 * DataBindingUtil.getDefaultComponent(), and the no-parent overloads inflate the view detached,
 * with attachToRoot false.
 */
package ru.mibevia.reviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of short_review_express_estimate_activity that carry ids.
 */
public abstract class ShortReviewExpressEstimateActivityBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar appearanceSlider;

  @NonNull
  public final SeekBar cabinSlider;

  @NonNull
  public final SeekBar chassisSlider;

  @NonNull
  public final SeekBar engineSlider;

  @NonNull
  public final Button estimateButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The four sliders share one type, so only argument position keeps appearanceSlider,
   * cabinSlider, chassisSlider and engineSlider apart. A caller that reorders them would wire each
   * slider to the wrong field without any error.
   */
  protected ShortReviewExpressEstimateActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      SeekBar appearanceSlider,
      SeekBar cabinSlider,
      SeekBar chassisSlider,
      SeekBar engineSlider,
      Button estimateButton,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appearanceSlider = appearanceSlider;
    this.cabinSlider = cabinSlider;
    this.chassisSlider = chassisSlider;
    this.engineSlider = engineSlider;
    this.estimateButton = estimateButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ShortReviewExpressEstimateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShortReviewExpressEstimateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // root and attachToRoot go straight to the inflater; with a null root, nothing is attached
    // even when attachToRoot is true.
    return (ShortReviewExpressEstimateActivityBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.short_review_express_estimate_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ShortReviewExpressEstimateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShortReviewExpressEstimateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ShortReviewExpressEstimateActivityBinding)DataBindingUtil.inflate(inflater, ru.mibevia.reviews.R.layout.short_review_express_estimate_activity, null, false, bindingComponent);
  }

  public static ShortReviewExpressEstimateActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ShortReviewExpressEstimateActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Takes a view already inflated from this layout; no new views are created.
    return (ShortReviewExpressEstimateActivityBinding)bind(bindingComponent, view, ru.mibevia.reviews.R.layout.short_review_express_estimate_activity);
  }
}
